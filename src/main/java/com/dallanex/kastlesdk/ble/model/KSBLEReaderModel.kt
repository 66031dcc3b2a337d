package com.dallanex.kastlesdk.ble.model

import androidx.annotation.Keep
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

/** A door reader as the BLE service sees it: zone 1 is out of the unlock range, 2 within it. */
@Keep
open class KSBLEReaderModel {
    var readerId: Int = 0
    var description: String? = null
    var readerRSSI: Int = 0
    var readerZone: Int = 0
    var readerModeOfOperation: Int = 1
    var readerErrorModel: KSBLEReaderErrorModel? = null
    var isDoorOpened: Boolean = false
    /** Of an Allegion lock: 11 unlocking, 12 unlocked, 13 failed. */
    var readerAccessState: Int = 0
    var isTypeCIHallwayReader: Boolean = false
    /** "Door", or "Elevator" for a hallway reader that takes a destination floor. */
    var readerTypeString: String = "Door"
    var isSmartElevatorReader: Boolean = false
    var elevatorFloorList: List<KSElevatorFloor>? = null
    var currentDestinationFloor: KSElevatorFloor? = null
    var isNfcEnabled: Boolean = false
    var isBleDisabled: Boolean = false
    var isNCBLEIntentRequired: Boolean = false
    val readerModeOfOperationString: String get() = readerModeOfOperation.toString()
    var deviceType: String = ""
    var isReaderTappingEnabled: Boolean = true
}
