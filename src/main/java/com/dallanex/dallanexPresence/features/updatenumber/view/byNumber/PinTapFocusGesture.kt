/*
 * Adds a PointerInputScope extension that listens for taps and moves focus to the PIN field on
 * each one, using RequestPinFocusOnTap as the handler.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PinTapFocusGesture(
    private val pinFocusRequester: FocusRequester,
) {
    suspend fun PointerInputScope.detectPinTap() {
        detectTapGestures(onTap = RequestPinFocusOnTap(pinFocusRequester))
    }
}
