/*
 * Carries the access and refresh tokens and their expiry values as Gson reads them. The expiry
 * dates stay unparsed strings and expiresIn stays a plain number.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key must match the response's key exactly, while the Kotlin property names
 * can be renamed freely.
 */
@Keep
data class TokenJwtToken(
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
){

}
