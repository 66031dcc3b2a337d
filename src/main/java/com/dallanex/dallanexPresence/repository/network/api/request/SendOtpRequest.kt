/*
 * Holds a dialing code and a mobile number; resendOtpFlag has no default, so every caller must
 * pass it explicitly.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendOtpRequest(
    @SerializedName("DialingCode")
    var dialingCode: String? = null,
    @SerializedName("MobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("ResendOtpFlag")
    var resendOtpFlag:Boolean
)
