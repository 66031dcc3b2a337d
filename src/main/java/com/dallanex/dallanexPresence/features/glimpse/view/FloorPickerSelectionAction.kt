/*
 * Handles a floor picker selection by hiding the bottom bar and floor picker button and showing
 * the bottom sheet.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState

internal class FloorPickerSelectionAction(
    private val hideBottomBar: MutableState<Boolean>,
    private val bottomSheetVisible: MutableState<Boolean>,
    private val showFloorPickerBtn: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(selection: String) {
        // Only an exact, case-sensitive "Building" match acts; any other value changes nothing.
        if (selection == "Building") {
            hideBottomBar.value = true
            showFloorPickerBtn.value = false
            bottomSheetVisible.value = true
        }
    }
}
