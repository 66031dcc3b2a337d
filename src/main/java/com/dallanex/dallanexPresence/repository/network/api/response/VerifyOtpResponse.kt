/*
 * Reads the "data" or "Data" key as a plain string on top of BaseResponse's fields; the string is
 * null when neither key is present.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse

@Keep
data class VerifyOtpResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    var data: String? = null
) : BaseResponse()
