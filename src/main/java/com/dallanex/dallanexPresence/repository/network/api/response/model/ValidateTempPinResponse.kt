/*
 * Gson model for a string payload read from data or Data, left empty when the key is absent.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidateTempPinResponse (
    @SerializedName("data", alternate = ["Data"])
    var data: String ="",

    ):BaseResponse()
