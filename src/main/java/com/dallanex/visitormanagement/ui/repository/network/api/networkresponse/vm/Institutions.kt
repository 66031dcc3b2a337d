/*
 * Gson model pairing an institution's numeric id with its name; both stay null when the JSON omits
 * them.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Institutions(
    @SerializedName("InstId")
    var instId: Int? = null,
    @SerializedName("InstName")
    var instName: String? = null
)
