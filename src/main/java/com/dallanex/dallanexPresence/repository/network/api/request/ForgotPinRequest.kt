/*
 * Request body for a forgotten-PIN call, mapping its two nullable properties to the keys "EmailId"
 * and "UserType".
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForgotPinRequest(
    @SerializedName("EmailId")
    var emailId: String? = null,
    @SerializedName("UserType")
    var userType:Int? = null
)
