/*
 * Pointer-input handler that requests focus on the stored FocusRequester for every tap;
 * detectTapGestures keeps listening until the pointer-input coroutine is cancelled.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ValidateUserPhoneTapGestures(private val phNumberFocusRequester: FocusRequester) :
    suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(p1: PointerInputScope) {

        p1.detectTapGestures {
            phNumberFocusRequester.requestFocus()
        }

    }
}
