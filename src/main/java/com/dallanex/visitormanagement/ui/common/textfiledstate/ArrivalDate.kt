/*
 * Arrival date field state: the validity check accepts any text, and only a blank value yields the
 * empty-field message.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

class ArrivalDate : TextFieldState(
    ::isQuantityValid,
    ::quantityValidationError
)

private fun quantityValidationError(label: String?, day: String): String {
    return if (day.isBlank()) TextFieldState.emptyFieldErrorMessage(label.convertedLabel()) else ""
}

private fun isQuantityValid(day: String): Boolean = true
