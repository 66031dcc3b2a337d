/*
 * A tap handler that ignores the tap position and asks the confirm field's FocusRequester to take
 * focus.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset

class ConfirmPinRequestConfirmFocus(private val confirmPinFocusRequester: FocusRequester) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        confirmPinFocusRequester.requestFocus()
    }
}
