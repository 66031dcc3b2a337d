/*
 * Validator and error-message builder that PhoneNumberState passes to TextFieldState. Both test
 * for an empty string before the format rule, so an empty number gets the "Please enter" message
 * and not the "valid" one.
 */
@file:JvmName("PhoneNumberStateKt")

package com.dallanex.visitormanagement.ui.common.textfiledstate

import com.dallanex.visitormanagement.ui.utility.isValidPhoneNumber

fun isPhoneNumberValid(phoneNumber: String): Boolean {
    if (phoneNumber.isEmpty()) {
        return false
    }
    if (!isValidPhoneNumber(phoneNumber)) {
        return false
    }
    return true
}
/**
 * Returns an empty string when the number passes both checks.
 */
fun phoneNumberValidationError(label: String?, phoneNumber: String): String {
    return if (phoneNumber.isEmpty()) {
        TextFieldState.emptyFieldErrorMessage(label.convertedLabel())
    } else if (!isValidPhoneNumber(phoneNumber)) {
        TextFieldState.invalidFieldErrorMessage(label.convertedLabel())
    } else {
        ""
    }
}
