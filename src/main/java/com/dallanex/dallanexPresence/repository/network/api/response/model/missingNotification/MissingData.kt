/*
 * Holds one missing-message entry that Gson fills from JSON, accepting each key with either a
 * lower- or upper-case first letter.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.missingNotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key absent from the response leaves that field null.
 */
@Keep
data class MissingData(
    @SerializedName(value = "subject", alternate = arrayOf("Subject"))
    var subject: String? = null,
    @SerializedName(value = "body", alternate = arrayOf("Body"))
    var body: String? = null,
    @SerializedName(value = "messageDate", alternate = arrayOf("MessageDate"))
    var messageDate: String? = null,
    @SerializedName(value = "messageId", alternate = arrayOf("MessageId"))
    var messageId: Int? = null
)
