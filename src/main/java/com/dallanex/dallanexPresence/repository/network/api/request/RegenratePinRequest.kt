/*
 * Request body with an email, a mobile number and a flag for whether a token is wanted; each of
 * the three defaults to null.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegenratePinRequest(
    @SerializedName("EmailId")
    var emailId: String? = null,
    @SerializedName("MobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("IsTokenRequired")
    var isTokenRequired: Boolean? = null
)
