/*
 * A string callback that closes the floor dropdown but keeps the view model's bottom sheet
 * visible. The string argument is ignored.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel

class DismissFloorDropDown(
    private val isFloorDropDown: MutableState<Boolean>,
    private val elevatorPreferencesModel: ElevatorPrefrencesViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        isFloorDropDown.value = false
        // The sheet flag is set to true, not false, so closing the dropdown leaves the sheet
        // showing.
        elevatorPreferencesModel.bottomSheetVisible.value = true
    }
}
