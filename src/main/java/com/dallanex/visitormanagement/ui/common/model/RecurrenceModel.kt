/*
 * Holds a visit's recurrence settings for Gson to map to and from JSON. Every property is a
 * mutable nullable String that defaults to null, except recurrenceDays, an ArrayList that starts
 * empty.
 */
package com.dallanex.visitormanagement.ui.common.model

import com.google.gson.annotations.SerializedName

data class RecurrenceModel(
    @SerializedName("recurrenceFrequecny")
    var recurrenceFrequecny: String?=null,
    @SerializedName("recurrenceDays")
    var recurrenceDays: ArrayList<String> = ArrayList(),
    @SerializedName("recurrenceMonth")
    var recurrenceMonth: String?=null,
    @SerializedName("recurrenceDate")
    var recurrenceDate: String ?=null,
    @SerializedName("repeatEvery")
    var repeatEvery:String?=null,
    @SerializedName("repeatDayNumberOfMonth")
    var repeatDayNumberOfMonth: String ?=null,
    @SerializedName("startingDayOfTheWeek")
    var startingDayOfTheWeek: String ?=null,
    @SerializedName("endingDateOfTheVisit")
    var endingDateOfTheVisit: String?=null,
    @SerializedName("numberOfOccurences")
    var numberOfOccurences: String?=null,
    @SerializedName("dayNumberForMonth")
    var dayNumberForMonth: String?=null,

)
