/*
 * Tap callback that clears keyboard focus through the held FocusManager.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset


internal class SetPinClearFocusOnTap(
    private val focusManager: FocusManager,
) : Function1<Offset, Unit> {
    override fun invoke(p1: Offset) {
        // The Offset is dropped and a fixed 0L is passed instead, so every tap clears focus the
        // same way.
        invokeOnTap(0L)
    }

    private fun invokeOnTap(@Suppress("unused") ignoredOffset: Long) {
        focusManager.clearFocus()
    }
}
