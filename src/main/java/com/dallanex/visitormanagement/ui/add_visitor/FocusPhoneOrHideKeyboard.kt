/*
 * A no-argument callback that moves focus to the phone field when imsEnable() returns true, and
 * otherwise hides the software keyboard.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.dallanex.visitormanagement.ui.utility.imsEnable

internal class FocusPhoneOrHideKeyboard(
    private val phoneFocusRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        if (imsEnable()) {
            phoneFocusRequest.requestFocus()
        } else {
            // With a null controller, nothing happens on this branch.
            keyboardController?.hide()
        }
    }
}
