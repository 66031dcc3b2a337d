/*
 * Holds one module entry of a questionnaire, an optional numeric ID and a name, read by Gson from
 * either camelCase or PascalCase keys.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuestionnaireModuleList(
    @SerializedName(value = "moduleId", alternate = ["ModuleId"])
    var moduleId: Int? = null,

    @SerializedName(value = "moduleName", alternate = ["ModuleName"])
    var moduleName: String? = null
)
