/*
 * Keyboard-action callback that hides the software keyboard through the given input service; with
 * a null service it does nothing.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.TextInputService

class HideKeyboardAction(
    private val keyboardController: TextInputService?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        keyboardController?.hideSoftwareKeyboard()
    }
}
