/*
 * Forwards each picked building to the view model's buildingLiveData.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding

internal class BuildingPickedAction(private val viewModel: ElevatorPrefrencesViewModel) :
    (KSElevatorBuilding) -> Unit {
    override fun invoke(building: KSElevatorBuilding) {
        // postValue delivers on the main thread, so this may be called from any thread, but quick
        // repeated posts can collapse to the last value.
        viewModel.buildingLiveData.postValue(building)
    }
}
