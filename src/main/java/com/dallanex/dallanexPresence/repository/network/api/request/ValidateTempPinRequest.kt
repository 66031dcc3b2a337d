/*
 * Wraps one temporary PIN string, serialized under the JSON key TempPin.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidateTempPinRequest(
    @SerializedName("TempPin")
    var tempPin: String? = null,
)
