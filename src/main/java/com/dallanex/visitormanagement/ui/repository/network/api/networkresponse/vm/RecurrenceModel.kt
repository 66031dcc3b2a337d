/*
 * Holds the recurrence settings of a visit as Gson maps them to and from JSON, each keyed by the
 * exact name in its SerializedName annotation. Every value except the list of days is kept as a
 * nullable string, so parsing numbers or dates is left to whoever reads them.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use so that absent keys keep these defaults. The JSON keys, including the spelling
 * RecurrenceFrequecny, must stay as the server sends them.
 */
@Keep
data class RecurrenceModel(

    @SerializedName("RecurrenceFrequecny")
    var recurrenceFrequecny: String? = null,

    @SerializedName("RecurrenceDays")
    var recurrenceDays: ArrayList<String> = ArrayList(),

    @SerializedName("RecurrenceMonth")
    var recurrenceMonth: String? = null,

    @SerializedName("RecurrenceDate")
    var recurrenceDate: String? = null,

    @SerializedName("RepeatEvery")
    var repeatEvery: String? = null,

    @SerializedName("RepeatDayNumberOfMonth")
    var repeatDayNumberOfMonth: String? = null,

    @SerializedName("StartingDayOfTheWeek")
    var startingDayOfTheWeek: String? = null,

    @SerializedName("EndingDateOfTheVisit")
    var endingDateOfTheVisit: String? = null,

    @SerializedName("NumberOfOccurences")
    var numberOfOccurences: String? = null,

    @SerializedName("DayNumberForMonth")
    var dayNumberForMonth: String? = null,

)
