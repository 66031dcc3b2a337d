package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.util.AppUtils

/**
 * Action that opens the bottom sheet in the home screen by setting
 * `AppUtils.homebottomSheetVisible` to true.
 *
 * Usage:
 * - Can be passed as a click callback to UI elements that should show the bottom sheet.
 */
object OpenBottomSheetAction : Function0<Unit> {
    override fun invoke() {
        openBottomSheet()
    }

    /**
     * Sets the visibility of the bottom sheet in the home screen to true.
     */
    private fun openBottomSheet() {
        // This only ever writes true, so repeated clicks leave the same value. This object never
        // hides the sheet.
        AppUtils.homebottomSheetVisible.value = true
    }
}
