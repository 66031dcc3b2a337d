/*
 * Request body naming one visit by its GUID plus a list of visitor IDs, sent as VisitGuid and
 * VisitorIDs.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetVisitDetailsByIdRequest(
    @SerializedName("VisitGuid")
    var visitGuid: String? = null,
    @SerializedName("VisitorIDs")
    var visitorId: List<Int?>? = null
)
