/*
 * Suspends inside a pointer-input block and moves focus to the PIN field's requester each time a
 * tap is detected.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectPinTap(pinFocusRequester: FocusRequester) {
    detectTapGestures(onTap = {
        pinFocusRequester.requestFocus()
    })
}
