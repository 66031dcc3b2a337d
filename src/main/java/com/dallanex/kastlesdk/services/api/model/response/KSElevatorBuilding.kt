/*
 * Gson model of a building and its elevator floors. The default floor has no backing field, so
 * Gson never sets it; it scans the floor list on every read and returns the first flagged floor
 * when several are flagged.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSElevatorBuilding {
    @SerializedName("BuildingId") var buildingId: Int? = null
    @SerializedName("BuildingNumber") var buildingNumber: String? = null
    @SerializedName("BuildingAddress") var buildingAddress: String? = null
    @SerializedName("ElevatorFloors") var elevatorFloorList: List<KSElevatorFloor> = emptyList()
    /** The floor marked as the building's default, or null. */
    val defaultFloor: KSElevatorFloor? get() = elevatorFloorList.firstOrNull { it.isDefaultFloor }
}
