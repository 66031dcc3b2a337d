/*
 * Click handler that launches a coroutine on scope passing "Floor" to onDone; it changes no
 * bottom-sheet state.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FloorPickerBtnClick(
    private val scope: CoroutineScope,
    private val onDone: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            onDone("Floor")
        }
    }
}
