/*
 * Wraps an authorizer PIN as the single "AuthorizerPin" field, which stays null unless set.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyDallanexTokenRequest(
    @SerializedName("AuthorizerPin")
    var authorizerPin: String? = null
)
