/*
 * Holds a visit's recurrence settings as mutable nullable strings, plus a day list that starts
 * empty rather than null.
 */
package com.dallanex.visitormanagement.ui.common.model.response

/**
 * copy() shares the recurrenceDays list with the original.
 */
data class RecurrenceModel(
    var recurrenceFrequecny: String? = null,
    var recurrenceDays: ArrayList<String> = ArrayList(),
    var recurrenceMonth: String? = null,
    var recurrenceDate: String? = null,
    var repeatEvery: String? = null,
    var repeatDayNumberOfMonth: String? = null,
    var startingDayOfTheWeek: String? = null,
    var endingDateOfTheVisit: String? = null,
    var numberOfOccurences: String? = null,
    var dayNumberForMonth: String? = null
)
