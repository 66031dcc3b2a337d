/*
 * Models the reply to a visit lookup by id, pairing the visitor model with a success flag, message
 * and error code read from JSON.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * Since visitorResponseModel defaults to an empty model, a reply without that key still yields an
 * object, so check isSuccess before reading it.
 */
@Keep
@StabilityInferred(parameters = 0)
data class GetVisitDetailsByIdResponse (

    @SerializedName("VisitorResponseModel") var visitorResponseModel: VisitorResponseModel? = VisitorResponseModel(),
    @SerializedName("IsSuccess"             ) var isSuccess             : Boolean?              = null,
    @SerializedName("Message"               ) var message               : String?               = null,
    @SerializedName("ErrorCode"             ) var errorCode             : Int?                  = null

)
