/*
 * Opens the bottom sheet in floor mode. It sets the sheet visible and clears the institution flag,
 * so a pick is read as a floor. The string argument is ignored.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState

internal class ShowBottomSheetAction(
    private val bottomSheetVisible: MutableState<Boolean>,
    private val bottomSheetForInstituteVisible: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        setBottomSheetVisible(bottomSheetVisible, true)
        setBottomSheetForInstituteVisible(bottomSheetForInstituteVisible, false)
    }
}
