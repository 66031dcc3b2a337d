/*
 * Maps one institution entry: a numeric id plus two string identifiers.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * All three fields default to null, so an absent key reads as null, not 0.
 */
@Keep
@StabilityInferred(parameters = 0)
data class Institute (

    @SerializedName("Id"         ) var id         : Int?    = null,
    @SerializedName("EntityGuid" ) var entityGuid : String? = null,
    @SerializedName("VisitGuid"  ) var visitGuid  : String? = null

)
