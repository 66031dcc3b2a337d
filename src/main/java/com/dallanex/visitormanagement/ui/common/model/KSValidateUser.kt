/*
 * Holds an email, a mobile number and a country code as nullable, Gson-mapped strings that each
 * default to null.
 */
package com.dallanex.visitormanagement.ui.common.model

import com.google.gson.annotations.SerializedName

data class KSValidateUser(
    @SerializedName("EmailId")
    var EmailId: String? = null,
    @SerializedName("MobileNumber")
    var MobileNumber: String? = null,
    @SerializedName("CountryCode")
    var CountryCode: String? = null
)
