/*
 * Hides the software keyboard. A null controller makes the call a no-op through the safe call.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.ui.platform.SoftwareKeyboardController

fun hideKeyboard(keyboardController: SoftwareKeyboardController?) {
    // Hides the keyboard
    keyboardController?.hide()

}
