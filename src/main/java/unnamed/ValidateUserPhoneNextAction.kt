/*
 * Keyboard action callback that moves focus to the stored FocusRequester when the IME action
 * fires, ignoring its scope.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class ValidateUserPhoneNextAction(private val phNumberFocusRequester: FocusRequester) :
    (KeyboardActionScope) -> Unit {

    override fun invoke(p1: KeyboardActionScope) {
        phNumberFocusRequester.requestFocus()
    }
}
