/*
 * Gson model of the access and refresh tokens and their expiry. The dates stay raw strings and
 * expiresIn is a nullable Int.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "Expriation" spelling in the keys must match the JSON exactly; changing it would leave both
 * dates null.
 */
@Keep
data class JwtToken(
    @SerializedName("accessToken")
    var accessToken: String? = null,
    @SerializedName("refreshToken")
    var refreshToken: String? = null,
    @SerializedName("tokenExpriationDate")
    var tokenExpriationDate: String? = null,
    @SerializedName("expiresIn")
    var expiresIn: Int? = null,
    @SerializedName("refreshTokenExpriationDate")
    var refreshTokenExpriationDate: String? = null
)
