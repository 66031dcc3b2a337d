/*
 * Request body whose fields Gson writes under the SerializedName keys; a no-argument instance
 * already holds fixed strings for responseType, apiKey and issuerSignature, plus default
 * Credentials and AuthCredentials objects, with only token left null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep marks the class to be retained when code shrinking runs.
 */
@Keep
data class ValidateTokenRequest (
    @SerializedName("responseType") val responseType:String = "string",
    @SerializedName("apiKey") val apiKey:String = "SDK",
    @SerializedName("issuerSignature") val issuerSignature:String = "",
    @SerializedName("credentials") val credentials: Credentials? = Credentials(),
    @SerializedName("authCredentials") val authCredentials: AuthCredentials? = AuthCredentials(),
    @SerializedName("token") val token: String? = null
)
