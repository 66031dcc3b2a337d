/*
 * Gson request body for deleting a visitor, carrying audit fields, the visitor id and a list of
 * delete entries.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteVisitorRequest(
    @SerializedName("lastUpdatedBy")
    val lastUpdatedBy: String? = null,
    @SerializedName("lastUpdatedDate")
    val lastUpdatedDate: String? = null,
    @SerializedName("updateOnBehalfOf")
    val updateOnBehalfOf: String? = null,
    @SerializedName("VisitorId")
    var visitorId: Int? = null,
    @SerializedName("DeleteRequests")
    var deleteRequests: ArrayList<DeleteRequests> = arrayListOf()
)
