package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.MutableState

/**
 * Action invoked to dismiss the bottom sheet.
 *
 * @property bottomSheetVisible Mutable state for bottom sheet visibility.
 */
internal class BottomSheetDismissAction(
    private val bottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Hides the bottom sheet.
     */
    override fun invoke() {
        // Only the flag is cleared; the sheet closes when composables that read this state
        // recompose.
        bottomSheetVisible.value = false
    }
}
