/*
 * Pointer-input handler that requests focus on the given FocusRequester for each tap;
 * detectTapGestures suspends until the pointer-input coroutine is cancelled.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ValidateUserEmailTapGestures(private val emailCodeFocusRequester: FocusRequester) :
    suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(p1: PointerInputScope) {

        p1.detectTapGestures {
            emailCodeFocusRequester.requestFocus()
        }

    }
}
