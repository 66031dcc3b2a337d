package com.dallanex.kastlesdk.ble.pkoc.manufacture

import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

/**
 * Implementations build the reply written back to the reader's GATT characteristic. A null return
 * means no reply could be built from the given bytes.
 */
interface KSPKOCSignatureDataBytes {
    /**
     * Returns signature bytes which will be sent to reader as a response of Gatt characteristic
     *
     * @param characteristicBytes              characteristic bytes receive from Gatt reader
     * @return Signature bytes as per device manufacture reader specification
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun getSignatureDataBytes(characteristicBytes : ByteArray? , readerNetworkData: KSReaderNetworkData?): ByteArray?

}
