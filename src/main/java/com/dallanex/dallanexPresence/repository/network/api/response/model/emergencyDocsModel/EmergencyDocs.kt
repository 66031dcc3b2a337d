/*
 * Wraps a JSON response listing emergency documents along with an expiry value for their URLs.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.emergencyDocsModel

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Both the list and its items are nullable, so readers must check each before use.
 */
@Keep
@StabilityInferred(parameters = 0)
data class EmergencyDocs(

    @SerializedName(value = "EmergencyDocs", alternate = ["emergencyDocs"])
    val emergencyDocs: List<EmergencyDocListItem?>? = null,
    @SerializedName(value = "UrlExpiration", alternate = ["urlExpiration"])
    val urlExpiration: String = "",

)
