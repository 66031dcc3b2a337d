/*
 * Wraps a token payload with a success flag, message and error code, read from lowercase camelCase
 * JSON keys; data starts as an empty TokenData rather than null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(
    @SerializedName("data")
    var `data`: TokenData? = TokenData(),

    @SerializedName("isSuccess")
    var isSuccess: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("errorCode")
    var errorCode: Int? = null
)
