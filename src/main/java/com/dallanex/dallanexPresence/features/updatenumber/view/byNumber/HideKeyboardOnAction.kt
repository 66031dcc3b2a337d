/*
 * Hides the software keyboard when an IME keyboard action fires. The scope argument is ignored,
 * and a null TextInputService turns the call into a no-op.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.TextInputService

internal class HideKeyboardOnAction(
    private val keyboardController: TextInputService?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hideSoftwareKeyboard()
    }
}
