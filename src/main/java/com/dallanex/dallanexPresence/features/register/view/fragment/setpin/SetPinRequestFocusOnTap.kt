/*
 * Tap callback that moves focus to whatever element the held FocusRequester is attached to.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset


internal class SetPinRequestFocusOnTap(
    private val pinFocusRequester: FocusRequester,
) : Function1<Offset, Unit> {
    override fun invoke(p1: Offset) {
        // The Offset is replaced by a fixed 0L, so the tap position plays no part.
        invokeOnTap(0L)
    }

    private fun invokeOnTap(@Suppress("unused") ignoredOffset: Long) {
        pinFocusRequester.requestFocus()
    }
}
