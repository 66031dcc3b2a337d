/*
 * Request body pairing a list of integer message IDs and a list of string incident IDs with an
 * optional authorizer flag; both lists start empty rather than null.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class MissingNotificationRequest(
    @SerializedName("MessageId")
    var messageId: ArrayList<Int> = ArrayList(),
    @SerializedName("IncidentIds")
    var incidentIds: ArrayList<String> = ArrayList(),
    @SerializedName("IsAuthorizer")
    var isAuthorizer:Boolean? = null
)
