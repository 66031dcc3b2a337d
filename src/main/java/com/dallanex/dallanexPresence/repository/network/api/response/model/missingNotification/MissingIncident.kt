/*
 * Holds one missing-incident entry parsed by Gson, where each key is matched only by its
 * capitalized name, with no alternate spelling.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.missingNotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MissingIncident(
    @SerializedName(value = "Subject")
    var subject: String? = null,
    @SerializedName(value = "Body")
    var body: String? = null,
    @SerializedName(value = "IncidentDate")
    var incidentDate: String? = null,
    @SerializedName(value = "IncidentIds")
    var incidentIds: String? = null,
    @SerializedName(value = "VideoUrl")
    var videoUrl: String? = null,
    @SerializedName(value = "AWSAccessKey")
    var awsAccessKey: String? = null,
    @SerializedName(value = "AWSSecretKey")
    var awsSecretKey: String? = null,
    @SerializedName(value = "AWSUserName")
    var awsUserName: String? = null
)
