/*
 * Carries a Boolean result, an errorCode, a message of any JSON type and an isSuccess flag from a
 * JSON reply.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import com.google.gson.annotations.SerializedName

/**
 * The fields are val, so a parsed reply cannot be changed.
 */
data class AddICallResponse(
    @SerializedName("data")
    val data: Boolean? = null,
    @SerializedName("errorCode")
    val errorCode: Int? = null,
    @SerializedName("message")
    val message: Any? = null,
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null
)
