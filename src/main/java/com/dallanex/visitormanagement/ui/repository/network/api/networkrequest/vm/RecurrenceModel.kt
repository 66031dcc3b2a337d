/*
 * Holds a visit's recurrence settings for Gson, with each property bound to its JSON key by
 * @SerializedName. Counts and dates all travel as nullable strings, so callers must parse and
 * validate them.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
@Keep
data class RecurrenceModel(@SerializedName("dayNumberForMonth") var dayNumberForMonth: String? = null,
                           @SerializedName("recurrenceDate") var recurrenceDate: String? = null,
                           @SerializedName("recurrenceMonth") var recurrenceMonth: String? = null,
                           @SerializedName("repeatDayNumberOfMonth") var repeatDayNumberOfMonth: String? = null,
                           @SerializedName("endingDateOfTheVisit") var endingDateOfTheVisit: String? = null,
                           @SerializedName("numberOfOccurences") var numberOfOccurences: String? = null,
                           @SerializedName("recurrenceDays") var recurrenceDays: List<String>? = null,
                           @SerializedName("repeatEvery") var repeatEvery: String? = null,
                           @SerializedName("startingDayOfTheWeek") var startingDayOfTheWeek: String? = null,
                           @SerializedName("recurrenceFrequecny") var recurrenceFrequecny: String? = null
)
