/*
 * Groups the two lists Gson parses from the MissingData and MissingIncident keys.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.missingNotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both lists start empty when a key is absent from the response.
 */
@Keep
data class MissingNotificationData(
    @SerializedName(value = "MissingData")
    var missingData: ArrayList<MissingData> = arrayListOf(),
    @SerializedName(value = "MissingIncident")
    var missingIncident: ArrayList<MissingIncident> = arrayListOf()
)
