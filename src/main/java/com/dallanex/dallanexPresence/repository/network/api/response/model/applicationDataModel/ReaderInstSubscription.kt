/*
 * Holds one module subscription tied to a building and an instance id, read by Gson from JSON
 * whose keys may be camelCase or PascalCase; its module fields match those of
 * EnterpriseSubscriptions.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must null-check each one before use.
 */
@Keep
data class ReaderInstSubscription(
    @SerializedName(
        "buildingId",
        alternate = ["BuildingId"]
    ) var buildingId: Int? = null,
    @SerializedName("instId", alternate = ["InstId"]) var instId: Int? = null,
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
