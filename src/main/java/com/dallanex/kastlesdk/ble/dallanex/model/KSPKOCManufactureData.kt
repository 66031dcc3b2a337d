package com.dallanex.kastlesdk.ble.dallanex.model

import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData

/** What a reader-specific payload is built from: the reader, the exchange's hash, the public key and, for overlay readers, the card. */
class KSPKOCManufactureData {
    var readerNetworkData: KSReaderNetworkData? = null
    var hashBytes: ByteArray? = null
    var publicKeyBytes: ByteArray? = null
    var virtualCardHex: String? = null
    var bitCount: Int = 0
}
