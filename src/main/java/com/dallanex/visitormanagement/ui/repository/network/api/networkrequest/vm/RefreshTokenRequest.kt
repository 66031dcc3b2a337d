/*
 * Carries access and refresh tokens with their expiry dates as a Gson-bound holder whose fields
 * are all optional.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Typed Any?, expiresIn takes whatever JSON type arrives; Gson turns a plain number into a Double.
 */
@StabilityInferred(parameters = 0)
data class RefreshTokenRequest(
    @SerializedName("tokenExpriationDate") val tokenExpriationDate :  String? = null,
    @SerializedName("expiresIn") val expiresIn : Any? = null,
    @SerializedName("refreshTokenExpriationDate") val refreshTokenExpriationDate :  String? = null,
    @SerializedName("accessToken") val accessToken  : String? = null,
    @SerializedName("refreshToken") val refreshToken : String? = null
)
