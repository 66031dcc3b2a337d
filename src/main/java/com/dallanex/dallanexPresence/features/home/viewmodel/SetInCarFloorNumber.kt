/*
 * Saves the elevator's destination floor label under InCarFloorNumber, which loadInCarFloorNumber
 * reads back. A null label is stored as an empty string.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader

internal suspend fun HomeViewModel.setInCarFloorNumber(elevatorModel: KSBLEElevatorReader) {
    setValue(getDallanexManager().appContext,stringPreferencesKey("InCarFloorNumber"),elevatorModel.destinationFloor.buttonLabel.orEmpty())
}
