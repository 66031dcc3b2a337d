/*
 * The no-argument form of the building toggle: each call flips the shared open flag, then reports
 * "Building" through onDone.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BuildingPickerToggleNoArg(
    private val scope: CoroutineScope,
    private val openBottomSheetDelegate: MutableState<Boolean>,
    private val onDone: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        openBottomSheetDelegate.value = !openBottomSheetDelegate.value
        // Launching in scope ties onDone to that scope's lifetime, so if the scope is already
        // cancelled the callback does not run.
        scope.launch { onDone("Building") }
    }
}
