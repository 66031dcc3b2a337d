/*
 * Auth email and building number, each read-only and defaulting to an empty string.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthCredentials(

    @SerializedName("authEmailId") val authEmailId: String = "",
    @SerializedName("buildingNumber") val buildingNumber: String = ""

)
