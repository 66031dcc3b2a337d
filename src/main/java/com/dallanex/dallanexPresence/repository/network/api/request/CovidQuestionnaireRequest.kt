/*
 * Body of the GetCovidQuestionnaire call: an optional questionnaire id and an optional app
 * version.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CovidQuestionnaireRequest(
    @SerializedName("QuestionnaireId")
    var questionnaireId: String? = null,
    @SerializedName("AppVersion")
    var appVersion: String? = null
)
