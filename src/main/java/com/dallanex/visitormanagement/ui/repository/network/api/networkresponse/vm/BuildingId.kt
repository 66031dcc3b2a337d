/*
 * Identifies a building by its numeric Id and EntityGuid, paired with a VisitGuid, all read from
 * JSON.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Any field whose key is missing stays null.
 */
@Keep
data class BuildingId(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("EntityGuid")
    var entityGuid: String? = null,
    @SerializedName("VisitGuid")
    var visitGuid: String? = null
)
