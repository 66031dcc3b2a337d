/*
 * Paged request body for identity and visit details, filtered by a list of institution ids and a
 * date range.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson writes PageNumber and PageSize capitalized, as their SerializedName keys set.
 */
@Keep
data class GetIdentityAndVisitDetailsRequest(
    @SerializedName("institutionId")
    var institutionId: ArrayList<Int?> = arrayListOf(),
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("PageNumber")
    var pageNumber: Int? = null,
    @SerializedName("PageSize")
    var pageSize: Int? = null
)
