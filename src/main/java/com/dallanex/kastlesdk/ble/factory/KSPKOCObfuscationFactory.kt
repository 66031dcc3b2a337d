package com.dallanex.kastlesdk.ble.factory

import com.dallanex.kastlesdk.ble.dallanex.model.KSGattTLVStructureData
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCSignatureDataBytes
import com.dallanex.kastlesdk.ble.pkoc.manufacture.obfuscation.KSPKOCObfuscatedSignatureBytes
import com.dallanex.kastlesdk.ble.pkoc.manufacture.obfuscationV1.KSPKOCEncryptedSignatureBytes
import com.dallanex.kastlesdk.logger.utility.DallanexLogger

class KSPKOCObfuscationFactory {

    fun createSignature(characteristicBytes: ByteArray): KSPKOCSignatureDataBytes? {
        val tlvData: List<KSGattTLVStructureData> =
            KSPKOCCredentialsHelper.parseTLVStructuredGattDataBytesArray(characteristicBytes)

        // The 0x0C TLV type marks protocol version 2. It is checked before the length test, so
        // short payloads carrying it still get a signature.
        val isProtocolVersionEqual2 = tlvData.any { it.gattType.toInt() == 0x0C }

        if (isProtocolVersionEqual2) {
            DallanexLogger.i("createSignature", "Protocol Version Found.")
            return KSPKOCEncryptedSignatureBytes()
        }

        // Without that marker, fewer than 36 bytes cannot hold the nonce and source GUID, so no
        // signature is built.
        if (characteristicBytes.size < 36) {
            DallanexLogger.i("createSignature", "Type Nonce Found - Nonce and Source Guid bytes is less than 36... returning...")
            return null
        }

        return KSPKOCObfuscatedSignatureBytes()
    }
}
