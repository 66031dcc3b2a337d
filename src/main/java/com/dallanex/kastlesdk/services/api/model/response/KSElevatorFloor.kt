/*
 * Gson model of one elevator floor; its IsDefault flag is what KSElevatorBuilding.defaultFloor
 * searches for, and absent numbers read as 0.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSElevatorFloor {
    @SerializedName("FloorId") var floorId: Int = 0
    @SerializedName("FloorNumber") var floorNumber: String? = null
    @SerializedName("ButtonLabel") var buttonLabel: String? = null
    @SerializedName("Description") var description: String? = null
    @SerializedName("BuildingId") var buildingId: Int = 0
    @SerializedName("IsDefault") var isDefaultFloor: Boolean = false
}
