/*
 * Maps the "data" or "Data" key to missingNotificationData, which starts as a default
 * MissingNotificationData instance.
 */
package com.dallanex.dallanexPresence.repository.network.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.BaseResponse
import com.dallanex.dallanexPresence.repository.network.api.response.model.missingNotification.MissingNotificationData

/**
 * The field is a var, and an absent key keeps the default object.
 */
@Keep
data class MissingNotificationResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    var missingNotificationData: MissingNotificationData? = MissingNotificationData()
) : BaseResponse()
