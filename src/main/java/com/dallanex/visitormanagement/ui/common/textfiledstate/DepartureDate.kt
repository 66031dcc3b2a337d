/*
 * Departure date field state: any text counts as valid, and only a blank value produces the
 * empty-field error message.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

class DepartureDate : TextFieldState(
    ::isQuantityValid,
    ::quantityValidationError
)

private fun quantityValidationError(label: String?, day: String): String {
    return if (day.isBlank()) TextFieldState.emptyFieldErrorMessage(label.convertedLabel()) else ""
}

private fun isQuantityValid(day: String): Boolean = true
