/*
 * Forwards each picked floor to the view model's floorLiveData.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

internal class FloorPickedAction(private val viewModel: ElevatorPrefrencesViewModel) :
    (KSElevatorFloor) -> Unit {
    override fun invoke(floor: KSElevatorFloor) {
        // postValue delivers on the main thread, so quick repeated picks may reach observers only
        // as the last one.
        viewModel.floorLiveData.postValue(floor)
    }
}
