/*
 * Gson model for one floor-plan entry: a numeric ID, a floor number and a description, each a
 * nullable var, so missing keys remain null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class FloorPlans(
    @SerializedName("FloorPlanID")
    var floorPlanID: Int? = null,
    @SerializedName("FloorDescription")
    var floorDescription: String? = null,
    @SerializedName("FloorNumber")
    var floorNumber: Int? = null
)
