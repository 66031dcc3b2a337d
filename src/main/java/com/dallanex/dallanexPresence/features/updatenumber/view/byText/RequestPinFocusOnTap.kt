package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset

/** Requests focus on the PIN input on tap. */
internal class RequestPinFocusOnTap(
    private val pinFocusRequester: FocusRequester
) : (Offset) -> Unit {
    /**
     * Tap position is ignored; any tap in the area focuses the PIN.
     */
    override fun invoke(offset: Offset) {
        pinFocusRequester.requestFocus()
    }
}
