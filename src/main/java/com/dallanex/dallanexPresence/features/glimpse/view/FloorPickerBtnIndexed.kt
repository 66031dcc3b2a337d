/*
 * Index-taking handler: each call launches a coroutine on scope that passes "Floor" to onDone,
 * touching no sheet state.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FloorPickerBtnIndexed(
    private val scope: CoroutineScope,
    private val onDone: (String) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch {
            onDone("Floor")
        }
    }
}
