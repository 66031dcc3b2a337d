package com.dallanex.kastlesdk.ble.model

import androidx.annotation.Keep

/** A door reader as the BLE service sees it: zone 1 is out of the unlock range, 2 within it. */
@Keep
class KSBLEReaderModel {
    var readerId: Int = 0
    var description: String? = null
    var readerRSSI: Int = 0
    var readerZone: Int = 0
    var readerModeOfOperation: Int = 1
    var readerErrorModel: KSBLEReaderErrorModel? = null
    var isDoorOpened: Boolean = false
    var isTypeCIHallwayReader: Boolean = false
}
