/*
 * Gson target for a token reply, holding its "result" object.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class TokenResponse(
    @SerializedName("result") var result: Result? = Result()
)
