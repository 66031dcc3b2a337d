/*
 * Email field state that pairs a whole-string regex check with an error builder telling blank
 * input apart from malformed input.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

import java.util.regex.Pattern

class EmailState : TextFieldState(
    ::isEmailValid,
    ::emailValidationError
)

const val EMAIL_VALIDATION_REGEX = "\\S+@\\S+\\.\\S+"

private fun emailValidationError(label: String?, email: String): String {
    return if (email.isBlank()) {
        TextFieldState.emptyFieldErrorMessage(label.convertedLabel())
    } else if (!isEmailValid(email)) {
        TextFieldState.invalidFieldErrorMessage(label.convertedLabel())
    } else {
        ""
    }
}

fun isEmailValid(email: String): Boolean =
    Pattern.matches(EMAIL_VALIDATION_REGEX, email)
