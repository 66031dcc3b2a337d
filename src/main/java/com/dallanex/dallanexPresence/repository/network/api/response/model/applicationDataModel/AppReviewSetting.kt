/*
 * Gson model of two optional integer settings, flag and frequency, each read from a lowercase or
 * capitalised key and null when missing.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppReviewSetting(

    @SerializedName("flag", alternate = ["Flag"])
    var flag: Int? = null,

    @SerializedName("frequency", alternate = ["Frequency"])
    var frequency: Int? = null

)
