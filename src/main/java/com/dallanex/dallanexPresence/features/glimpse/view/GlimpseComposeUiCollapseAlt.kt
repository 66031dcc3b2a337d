/*
 * Same shared-state reset as GlimpseComposeUiCollapse: collapse clears hideBottomBar and
 * bottomSheetVisible, in that order, to false.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState

internal class GlimpseComposeUiCollapseAlt(
    private val hideBottomBar: MutableState<Boolean>,
    private val bottomSheetVisible: MutableState<Boolean>
) {
    fun collapse() {
        hideBottomBar.value = false
        bottomSheetVisible.value = false
    }
}
