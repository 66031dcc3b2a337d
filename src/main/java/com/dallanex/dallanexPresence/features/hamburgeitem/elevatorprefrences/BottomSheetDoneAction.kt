/*
 * Turns a no-argument done callback into a call to onDone, with the building and floor given at
 * construction and a label chosen by isFloorDropDown.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

internal class BottomSheetDoneAction(private val isFloorDropDown: Boolean,
                                     private val onDone: (String, KSElevatorBuilding, KSElevatorFloor) -> Unit,
                                     private val buildingInfo: KSElevatorBuilding,
                                     private val elevatorFloor: KSElevatorFloor) : () -> Unit {
    override fun invoke() {
        // Only the label differs between branches: true sends "Floor" and false sends "Building".
        if (isFloorDropDown) {
            onDone("Floor", buildingInfo, elevatorFloor)
        } else {
            onDone("Building", buildingInfo, elevatorFloor)
        }
    }
}
