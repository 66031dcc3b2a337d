/*
 * Models the mobile key reply that Gson builds from JSON, with a success flag, message, token
 * status and error code next to the key data.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a missing key keeps its default: Data starts as an empty object
 * and the rest stay null.
 */
@Keep
@StabilityInferred(parameters = 0)
data class GetLDMobileKeyResponse (
    @SerializedName("Data"          ) var data          : GetLDMobileKeyData? = GetLDMobileKeyData(),
    @SerializedName("IsSuccess"     ) var isSuccess     : Boolean?     = null,
    @SerializedName("Message"       ) var message       : String?      = null,
    @SerializedName("TokenStatus"   ) var tokenStatus   : String?      = null,
    @SerializedName("ErrorCode"     ) var errorCode     : Int?         = null
)
