/*
 * Wraps the bottom sheet as a composable: each time it runs, it reads the current values of the
 * shared Compose states and passes them to bottomSheetContent. A Done click is sent to the view
 * model's updateUiOnDoneClicked.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

class BottomSheetScaffoldContent(
    private val elevatorPreferencesModel: ElevatorPrefrencesViewModel,
    private val isFloorDropDown: MutableState<Boolean>,
    private val buildingInfo: State<KSElevatorBuilding>,
    private val floorInfo: State<KSElevatorFloor>,
    private val buildingList: State<List<KSElevatorBuilding>>,
    private val floorList: State<List<KSElevatorFloor>>
) {

    @Composable
    operator fun invoke() {
            // Reading each State's value here, during composition, makes any change to those
            // states recompose the sheet with fresh arguments.
            bottomSheetContent(
                buildingInfo.value,
                floorInfo.value,
                elevatorPreferencesModel,
                buildingList.value,
                floorList.value,
                isFloorDropDown.value,
                { clicked: String, building: KSElevatorBuilding, floor: KSElevatorFloor ->
                    elevatorPreferencesModel.updateUiOnDoneClicked(
                        clicked,
                        building,
                        floor,
                        buildingList.value
                    )
                }
            )
    }
}
