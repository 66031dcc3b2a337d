/*
 * Tap handler that moves focus to the search box through its FocusRequester.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset

internal class GlimpseSearchBoxTapFocus(
    private val focusRequester: FocusRequester
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The tap offset is ignored, so a tap anywhere requests focus.
        focusRequester.requestFocus()
    }
}
