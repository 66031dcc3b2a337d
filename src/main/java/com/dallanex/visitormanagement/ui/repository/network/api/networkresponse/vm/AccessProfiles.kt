/*
 * Describes one access profile by its guid, its numeric id and start and end dates kept as raw
 * strings, and nests its object identifier.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, the nested id starts as an empty instance rather than
 * null when the key is absent.
 */
@Keep
data class AccessProfiles(
    @SerializedName("AccessProfileGuid")
    var accessProfileGuid: String? = null,
    @SerializedName("AccessProfileId")
    var accessProfileId: Int? = null,
    @SerializedName("StartDate")
    var startDate: String? = null,
    @SerializedName("EndDate")
    var endDate: String? = null,
    @SerializedName("AccessProfileObjectId")
    var accessProfileObjectId: AccessProfileObjectId? = AccessProfileObjectId()
)
