/*
 * Holds a user's email, mobile number, country and application identity for Gson to serialize,
 * with each property written under the capitalized key in its SerializedName.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserAgreementRequest(
    @SerializedName("EmailId")
    var emailId: String? = null,

    @SerializedName("MobileNumber")
    var mobileNumber: String? = null,

    @SerializedName("CountryCode")
    var countryCode: String? = null,

    @SerializedName("ApplicationName")
    var applicationName: String? = null,

    @SerializedName("ApplicationGuid")
    var applicationGuid: String? = null,

    @SerializedName("CountryId")
    var countryId: Int? = null,
)
