/*
 * Gson model of a save result with lower-camel JSON keys, holding string data, an error code and a
 * success flag.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * message is typed Any, so Gson fills it with whatever JSON type arrives, such as a String, number
 * or map, and callers must check its type.
 */
@Keep
data class KSISaveVisitorByICalResponse(
    @SerializedName("data")
    val `data`: String? = null,
    @SerializedName("errorCode")
    val errorCode: Int? = null,
    @SerializedName("message")
    val message: Any? = null,
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null
)
