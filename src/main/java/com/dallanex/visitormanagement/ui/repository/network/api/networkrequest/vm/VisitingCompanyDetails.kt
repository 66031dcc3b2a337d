/*
 * Pairs name and streetAddress as nullable strings that Gson maps to JSON keys of the same names.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VisitingCompanyDetails (
    @SerializedName("name")  var name: String? = null,
    @SerializedName("streetAddress") var streetAddress: String? = null
)
