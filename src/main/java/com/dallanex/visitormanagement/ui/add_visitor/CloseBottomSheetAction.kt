/*
 * Callback that hides the bottom sheet by setting its visibility state to false through the shared
 * helper.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState

internal class CloseBottomSheetAction(
    private val bottomSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = setBottomSheetVisible(bottomSheetVisible, false)
}
