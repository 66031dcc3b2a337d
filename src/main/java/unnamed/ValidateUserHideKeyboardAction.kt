/*
 * Keyboard action handler that hides the soft keyboard through the given controller. It does
 * nothing when no controller was supplied.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class ValidateUserHideKeyboardAction(private val keyboardController: SoftwareKeyboardController?): (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
