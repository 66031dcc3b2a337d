/*
 * Gson wrapper whose default-constructed instance holds an empty JwtToken rather than null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JWTData(
    @SerializedName("jwtToken")
    var jwtToken: JwtToken? = JwtToken()
)
