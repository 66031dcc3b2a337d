/*
 * Adapts an index-taking click into two effects: flipping a shared open flag for a bottom sheet
 * and reporting "Building" through onDone.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BuildingPickerToggle(
    private val scope: CoroutineScope,
    private val openBottomSheetDelegate: MutableState<Boolean>,
    private val onDone: (String) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        openBottomSheetDelegate.value = !openBottomSheetDelegate.value
        // onDone runs in a coroutine on the given scope, so it may not have run yet when invoke
        // returns.
        scope.launch { onDone("Building") }
    }
}
