/*
 * Clears focus whenever the user taps the area this pointer input handler is attached to.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class GlimpseTapGestureLambda(private val focusManager: FocusManager) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointInput: PointerInputScope) {
        // detectTapGestures suspends while the pointer input scope is active and calls onTap for
        // each tap.
        pointInput.detectTapGestures(
            onTap = {
                focusManager.clearFocus()
            })
    }
}
