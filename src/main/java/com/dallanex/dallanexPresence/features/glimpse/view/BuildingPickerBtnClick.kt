/*
 * Zero-argument click handler that toggles the shared bottom-sheet flag, then launches a coroutine
 * on scope that reports "Building" to onDone.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BuildingPickerBtnClick(
    private val scope: CoroutineScope,
    private val openBottomSheet: MutableState<Boolean>,
    private val onDone: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A toggle, not a set, so repeated clicks alternate the sheet between open and closed.
        openBottomSheet.value = !openBottomSheet.value
        scope.launch {
            onDone("Building")
        }
    }
}
