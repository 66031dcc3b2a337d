/*
 * Holds QuestionnaireData parsed from a "data" or "Data" key; data is a var, so callers can
 * replace it after parsing, and it is null when the key is absent.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.database.entity.QuestionnaireData
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse

@Keep
data class CovidQuestionnaireResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    var data: QuestionnaireData? = null

) : BaseResponse()
