/*
 * Checks visitor first and last names and builds the matching error text; the last-name functions
 * reuse the first-name rules unchanged.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

private const val MAX_NAME_LENGTH = 30
private const val MAX_FULL_NAME_LENGTH = 50
/**
 * Accepts letters of any script, spaces, dots, apostrophes and hyphens; the star lets an empty
 * string match, so blank input is rejected by isNotBlank instead.
 */
private val NAME_REGEX = Regex("^[\\p{L} .'-]*$")

fun isFirstNameValid(firstName: String): Boolean =
    firstName.isNotBlank() && firstName.length <= MAX_NAME_LENGTH && NAME_REGEX.matches(firstName)

fun isLastNameValid(lastName: String): Boolean = isFirstNameValid(lastName)

/** First and last name together (with the space between) fit the visitor badge. */
fun firstAndLastNameValid(firstName: String, lastName: String): Boolean =
    "$firstName $lastName".trim().length <= MAX_FULL_NAME_LENGTH

fun firstAndLastNameInvalidError(): String =
    "First and last name together must not exceed $MAX_FULL_NAME_LENGTH characters"

/**
 * The order of checks decides the message: a 40-character name containing "!" gets the
 * special-character message, not the length one; only a name that passes the pattern but exceeds
 * 30 characters gets the plain invalid message.
 */
fun firstNameValidationError(label: String?, name: String): String = when {
    name.isBlank() -> TextFieldState.emptyFieldErrorMessage(label.convertedLabel())
    !NAME_REGEX.matches(name) -> TextFieldState.invalidFieldErrorMessageForSpecialCharAndEmoji(label.convertedLabel())
    name.length > MAX_NAME_LENGTH -> TextFieldState.invalidFieldErrorMessage(label.convertedLabel())
    else -> ""
}

fun lastNameValidationError(label: String?, name: String): String = firstNameValidationError(label, name)
