/*
 * A tap handler that ignores the tap position and moves focus to the field behind
 * pinFocusRequester.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset

class ConfirmPinRequestPinFocus(private val pinFocusRequester: FocusRequester) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pinFocusRequester.requestFocus()
    }
}
