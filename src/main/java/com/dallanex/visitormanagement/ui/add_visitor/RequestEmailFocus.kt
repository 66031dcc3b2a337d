/*
 * A no-argument callback that requests focus through the email field's FocusRequester when
 * invoked.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.ui.focus.FocusRequester

internal class RequestEmailFocus(
    private val emailFocusRequest: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        emailFocusRequest.requestFocus()
    }
}
