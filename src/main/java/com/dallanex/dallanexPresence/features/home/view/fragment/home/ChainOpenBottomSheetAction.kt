package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.util.AppUtils

/**
 * Action for opening the bottom sheet.
 *
 * The `invoke()` method updates the state so that the bottom sheet is shown.
 *
 * Usage:
 * - Can be used as a click callback for UI elements that should open the bottom sheet.
 */
object ChainOpenBottomSheetAction : Function0<Unit> {
    /**
     * Invokes the action to update the state and open the bottom sheet.
     */
    override fun invoke() {
        openBottomSheet()
    }

    /**
     * Sets the visibility state of the bottom sheet to true, indicating the bottom sheet is open.
     */
    private fun openBottomSheet() {
        // This writes the same shared AppUtils.homebottomSheetVisible flag as
        // OpenBottomSheetAction. Both objects have the same effect, and either can serve as the
        // click callback.
        AppUtils.homebottomSheetVisible.value = true
    }
}
