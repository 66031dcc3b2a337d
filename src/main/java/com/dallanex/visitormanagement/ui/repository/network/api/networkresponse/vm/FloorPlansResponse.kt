/*
 * Holds a floor plans reply read by Gson from capitalized JSON keys: a payload plus a success
 * flag, message, token status and error code.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * Built with all defaults, data starts as an empty Data rather than null.
 */
@Keep
data class FloorPlansResponse(
  @SerializedName("Data") var data: Data? = Data(),
  @SerializedName("IsSuccess") var isSuccess: Boolean? = null,
  @SerializedName("Message") var message: String? = null,
  @SerializedName("TokenStatus") var tokenStatus: String? = null,
  @SerializedName("ErrorCode") var errorCode: Int? = null
) : VMServiceResponse(VMError())
