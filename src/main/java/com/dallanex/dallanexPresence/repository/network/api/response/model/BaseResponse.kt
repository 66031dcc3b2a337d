/*
 * Common response envelope carrying a success flag, a message, a token status and a numeric error
 * code, each read from either camelCase or PascalCase keys.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Open so other response types can extend it; keys absent from the JSON leave false, empty strings
 * and 0.
 */
@Keep
open class BaseResponse(
    @SerializedName(value = "isSuccess", alternate = ["IsSuccess"])
    val isSuccess: Boolean = false,
    @SerializedName(value = "message", alternate = ["Message"])
    val message: String = "",
    @SerializedName(value = "tokenStatus", alternate = ["TokenStatus"])
    val tokenStatus: String = "",
    @SerializedName(value = "errorCode", alternate = ["ErrorCode"])
    val errorCode: Int = 0,
)
