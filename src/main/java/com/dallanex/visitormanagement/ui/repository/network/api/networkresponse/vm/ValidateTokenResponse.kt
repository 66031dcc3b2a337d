/*
 * Gson target for a token-validation reply with the same "result" shape as TokenResponse.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * A reply without a "result" key leaves the default Result() in place.
 */
@Keep
@StabilityInferred(parameters = 0)
data class ValidateTokenResponse (@SerializedName("result") var result: Result? = Result())
