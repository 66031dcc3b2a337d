/*
 * Holds the carrier, mobile number, PIN and country id for Gson to serialize as a request body.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Key casing is mixed: three lower camel case keys and one capitalized CountryId.
 */
@Keep
data class VerifyOtpRequest(
    @SerializedName("mobileCarrier")
    var mobileCarrier: String? = null,

    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,

    @SerializedName("pin")
    var pin: String? = null,

    @SerializedName("CountryId")
    var countryId: Int? = null,
)
