/*
 * A string callback that opens the floor dropdown and makes the view model's bottom sheet visible.
 * The string argument is ignored.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel

class ShowFloorDropDown(
    private val isFloorDropDown: MutableState<Boolean>,
    private val elevatorPreferencesModel: ElevatorPrefrencesViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // This mirrors DismissFloorDropDown except that this flag becomes true. Neither callback
        // ever sets bottomSheetVisible to false.
        isFloorDropDown.value = true
        elevatorPreferencesModel.bottomSheetVisible.value = true
    }
}
