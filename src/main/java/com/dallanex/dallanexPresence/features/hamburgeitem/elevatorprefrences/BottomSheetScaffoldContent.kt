package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

/**
 * Sheet body that reads every State when invoked, so each recomposition sees the current building,
 * floor, lists and drop-down flag.
 */
class BottomSheetScaffoldContent(
    private val elevatorPreferencesModel: ElevatorPrefrencesViewModel,
    private val isFloorDropDown: MutableState<Boolean>,
    private val buildingInfo: State<KSElevatorBuilding>,
    private val floorInfo: State<KSElevatorFloor>,
    private val buildingList: State<List<KSElevatorBuilding>>,
    private val floorList: State<List<KSElevatorFloor>>
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skip the group only when nothing changed and the composer allows skipping
        if (changed and 81 != 16 || !composer.skipping) {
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
                },
                composer,
                37448
            )
        } else {
            // A skipped group must still be stepped over, or the composer's position would no
            // longer match its stored slots.
            composer.skipToGroupEnd()
        }
    }
}
