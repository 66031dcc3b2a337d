/*
 * Handler shaped as (Int) -> Unit for index-passing callbacks: each call toggles the shared
 * bottom-sheet flag, then launches a coroutine reporting "Building" to onDone.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BuildingPickerBtnIndexed(
    private val scope: CoroutineScope,
    private val openBottomSheet: MutableState<Boolean>,
    private val onDone: (String) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The flip happens synchronously, before the launched coroutine runs onDone.
        openBottomSheet.value = !openBottomSheet.value
        scope.launch {
            onDone("Building")
        }
    }
}
