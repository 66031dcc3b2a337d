/*
 * Holds a reply whose payload is one string, read by Gson along with the error code, message and
 * success flag; every field defaults to null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * The fields are read-only vals, unlike the var fields of the other replies here.
 */
@Keep
data class GetICallFromVisitorDetailResponse(
  @SerializedName("Data") val data: String? = null,
  @SerializedName("ErrorCode") val errorCode: Int? = null,
  @SerializedName("Message") val message: String? = null,
  @SerializedName("IsSuccess") val isSuccess: Boolean? = null
) : VMServiceResponse(VMError())
