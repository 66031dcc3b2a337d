/*
 * Holds one module subscription of an enterprise, read by Gson from JSON whose keys may be
 * camelCase or PascalCase.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnterpriseSubscriptions(
    @SerializedName(
        "enterpriseId",
        alternate = ["EnterpriseId"]
    ) var enterpriseId: Int? = null,
    @SerializedName(
        "moduleId",
        alternate = ["ModuleId"]
    ) var moduleId: Int? = null,
    @SerializedName(
        "moduleName",
        alternate = ["ModuleName"]
    ) var moduleName: String? = null,
    @SerializedName(
        "moduleFlag",
        alternate = ["ModuleFlag"]
    ) var moduleFlag: Int? = null,
    @SerializedName(
        "displayText",
        alternate = ["DisplayText"]
    ) var displayText: String? = null
)
