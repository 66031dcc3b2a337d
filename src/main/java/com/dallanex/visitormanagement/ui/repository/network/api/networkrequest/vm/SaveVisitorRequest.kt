/*
 * Holds a visitor save payload that Gson maps to and from JSON by the @SerializedName keys,
 * nesting a VisitorRequestModel beside update metadata strings.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = "save_visitor_table")
data class SaveVisitorRequest(
    @SerializedName("lastUpdatedBy")
    var lastUpdatedBy: String? = null,
    @SerializedName("visitorRequestModel")
    var visitorRequestModel: VisitorRequestModel = VisitorRequestModel(),
    @SerializedName("lastUpdatedDate")
    var lastUpdatedDate: String? = null,
    @SerializedName("updateOnBehalfOf")
    var updateOnBehalfOf: String? = null
)
