/*
 * Arrival time field state: any text counts as valid, and the error text is empty unless the value
 * is blank.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

class ArrivalTime : TextFieldState(
    ::isQuantityValid,
    ::quantityValidationError
)

private fun quantityValidationError(label: String?, day: String): String {
    return if (day.isBlank()) TextFieldState.emptyFieldErrorMessage(label.convertedLabel()) else ""
}

private fun isQuantityValid(day: String): Boolean = true
