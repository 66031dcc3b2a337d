package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope

/** Detects taps and requests focus for the PIN input. */
internal suspend fun PointerInputScope.detectPinTap(pinFocusRequester: FocusRequester) {
    // Suspends until cancelled, handling every tap; each call builds a new callback.
    detectTapGestures(onTap = RequestPinFocusOnTap(pinFocusRequester))
}
