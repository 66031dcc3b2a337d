/*
 * Wraps the FloorPlans array of a JSON response.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The list starts empty, so it can be iterated when the key is absent.
 */
@Keep
data class Data(
    @SerializedName("FloorPlans")
    var floorPlans: ArrayList<FloorPlans> = ArrayList()
)
