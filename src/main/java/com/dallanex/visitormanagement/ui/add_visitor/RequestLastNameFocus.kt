/*
 * Moves input focus to the node the given FocusRequester is attached to.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.ui.focus.FocusRequester

fun requestLastNameFocus(lastNameFocusRequest: FocusRequester) {
    lastNameFocusRequest.requestFocus()
}
