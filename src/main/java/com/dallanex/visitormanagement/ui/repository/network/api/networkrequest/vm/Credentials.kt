/*
 * Read-only password and username pair, each an empty string by default.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Credentials(

    @SerializedName("password") val password: String = "",
    @SerializedName("userName") val userName: String = ""

)
