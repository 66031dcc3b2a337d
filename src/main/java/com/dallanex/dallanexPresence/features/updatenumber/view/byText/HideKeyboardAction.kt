/*
 * Keyboard action callback that hides the software keyboard through the text input service it was
 * given.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.TextInputService

internal class HideKeyboardAction(
    private val keyboardController: TextInputService?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // With a null service this call does nothing.
        keyboardController?.hideSoftwareKeyboard()
    }
}
