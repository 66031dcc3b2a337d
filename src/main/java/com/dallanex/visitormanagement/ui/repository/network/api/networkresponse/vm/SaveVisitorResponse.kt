/*
 * Maps the reply to a visitor save, whose payload is only a Boolean, from capitalised JSON keys.
 * It also extends VMServiceResponse, so it can be handled wherever that response type is expected.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

/**
 * Each instance passes a new VMError to the base class.
 */
@Keep
data class SaveVisitorResponse(
    @SerializedName("Data")
    val `data`: Boolean? = null,

    @SerializedName("ErrorCode")
    val errorCode: Int? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("IsSuccess")
    val isSuccess: Boolean? = null
) : VMServiceResponse(VMError())
