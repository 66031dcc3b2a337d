/*
 * Gson model for the date-time response, pairing the server time as raw text with a list of
 * Features entries.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.getDateAndTimeFeatureModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * serverDateTime stays an unparsed string that callers must parse themselves, and it is null when
 * the key is absent.
 */
@Keep
data class GetDateTime(
    @SerializedName(value = "features", alternate = ["Features"])
    var features: ArrayList<Features> = arrayListOf(),
    @SerializedName(value = "serverDateTime", alternate = ["ServerDateTime"])
    var serverDateTime: String? = null

)
