/*
 * Gson model for the reply to a visitor delete request: the capitalized JSON keys map onto
 * nullable properties that default to null, so a missing key reads as null and not as zero or
 * false.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

@Keep
@StabilityInferred(parameters = 0)
data class DeleteVisitorResponse (
    @SerializedName("ErrorCode")
    val errorCode: Int? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("RequestGuid")
    val requestGuid: String? = null,
    @SerializedName("IsSuccess")
    val isSuccess: kotlin.Boolean? = null
): VMServiceResponse(VMError())
