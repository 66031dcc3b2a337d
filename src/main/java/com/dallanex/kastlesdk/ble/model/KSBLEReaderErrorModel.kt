package com.dallanex.kastlesdk.ble.model

import androidx.annotation.Keep

/** A BLE reader failure: its code (4, 5: GATT connection failures, 8: lock failure, ...) and message. */
@Keep
class KSBLEReaderErrorModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
}
