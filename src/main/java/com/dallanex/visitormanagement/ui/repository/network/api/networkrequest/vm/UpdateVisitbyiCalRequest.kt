/*
 * Holds five nullable, mutable strings that Gson maps to the JSON keys named in each
 * SerializedName annotation.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers can build an empty instance and set fields one by one.
 */
data class UpdateVisitbyiCalRequest (

    @SerializedName("LastUpdatedBy") var LastUpdatedBy:String? = null,

    @SerializedName("UpdateOnBehalfOf") var UpdateOnBehalfOf:String? = null,

    @SerializedName("LastUpdatedDate") var LastUpdatedDate: String? = null,

    @SerializedName("iCal") var iCal:String? = null,

    @SerializedName("VisitGuid") var VisitGuid:String? = null

)
