/*
 * Maps one Gson-parsed pair of a numeric property id and a string value. Either field stays null
 * when its key is absent.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnterpriseConfiguration (
    @SerializedName(value = "propertyId", alternate = ["PropertyId"])
    var propertyId : Int? = null,
    @SerializedName(value = "propertyValue", alternate = ["PropertyValue"])
    var propertyValue : String? = null
)
