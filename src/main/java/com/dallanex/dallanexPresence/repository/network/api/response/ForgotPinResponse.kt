/*
 * Holds ForgotPinData parsed from a "data" or "Data" key; the field is mutable and stays null when
 * the key is absent.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.forgotPin.ForgotPinData

@Keep
data class ForgotPinResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    var data: ForgotPinData? = null
) : BaseResponse()
