/*
 * Plain holder for a PKOC reader's nonce, source GUID and facility identifier bytes.
 */
package com.dallanex.kastlesdk.ble.dallanex.model

class KSPKOCReaderValidationMetaData(
    nonce: ByteArray?, var sourceGuid: ByteArray?,
    var facilityIdentifier: ByteArray?
){
    var nonce: ByteArray? = null

    init {
        this.nonce = nonce
    }
}
