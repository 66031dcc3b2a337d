/*
 * Carries one questionnaire question from a JSON response: its serial number and its text.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave a field null.
 */
@Keep
@StabilityInferred(parameters = 0)
data class Questions(
    @SerializedName(value = "serialNo", alternate = ["SerialNo"])
    var serialNo: String? = null,
    @SerializedName(value = "questionText", alternate = ["QuestionText"])
    var questionText: String? = null
)
