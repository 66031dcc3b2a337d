/*
 * The request body for validating a user, carrying an e-mail and a mobile number with country code
 * plus the application's name and GUID. countryId is a non-null Int, so it is sent as 0 when
 * unset.
 */
package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSValidateUser {
    @SerializedName("EmailId") var emailId: String? = null
    @SerializedName("CountryCode") var countryCode: String? = null
    @SerializedName("MobileNumber") var mobileNumber: String? = null
    @SerializedName("CountryId") var countryId: Int = 0
    @SerializedName("ApplicationName") var applicationName: String? = null
    @SerializedName("ApplicationGuid") var applicationGuid: String? = null
}
