/*
 * Shares two Compose state holders with its caller; collapse writes false into both, so
 * composables reading them see both cleared.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState

internal class GlimpseComposeUiCollapse(
    private val hideBottomBar: MutableState<Boolean>,
    private val bottomSheetVisible: MutableState<Boolean>
) {
    fun collapse() {
        hideBottomBar.value = false
        bottomSheetVisible.value = false
    }
}
