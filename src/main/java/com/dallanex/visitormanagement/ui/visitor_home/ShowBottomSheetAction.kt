package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.MutableState

/**
 * Action invoked to open the bottom sheet.
 *
 * @property bottomSheetVisible Mutable state for bottom sheet visibility.
 */
internal class ShowBottomSheetAction(
    private val bottomSheetVisible: MutableState<Boolean>
) : (String) -> Unit {
    /**
     * Shows the bottom sheet.
     *
     * @param it Argument forwarded from call position.
     */
    override fun invoke(it: String) {
        // The String argument is ignored, so every caller opens the same sheet.
        bottomSheetVisible.value = true
    }
}
