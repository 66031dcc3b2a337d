/*
 * Gson model for the institution-list response envelope: data, success flag, message, token status
 * and error code, all nullable.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstitutionListForAdminAuthorizerResponse(
    @SerializedName("Data")
    var data: InstitutionListForAdminAuthorizerData? = InstitutionListForAdminAuthorizerData(),
    @SerializedName("IsSuccess")
    var IsSuccess: Boolean? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("TokenStatus")
    var TokenStatus: String? = null,
    @SerializedName("ErrorCode")
    var ErrorCode: Int? = null
)
