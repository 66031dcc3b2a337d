/*
 * A save callback. It clears the view model's hideSnack flag, then saves the view model's building
 * id with the floor currently held in floorInfo.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.runtime.State

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

class SaveElevatorPreferences(
    private val elevatorPreferencesModel: ElevatorPrefrencesViewModel,
    private val floorInfo: State<KSElevatorFloor>
) : () -> Unit {
    override fun invoke() {
        elevatorPreferencesModel.hideSnack.value = false
        // buildingId must hold a Number, or the cast fails. toInt truncates, so 12L and 12.9 both
        // become 12.
        val buildingId = (elevatorPreferencesModel.buildingId.value as Number).toInt()
        val floor =
            floorInfo.value
        elevatorPreferencesModel.saveElevatorPreferences(
            buildingId,
            floor
        )
    }
}
