/*
 * Gson model for the ElevatorBuildings array, each building carrying its own floors.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSElevatorFloorPreferences {
    @SerializedName("ElevatorBuildings") var elevatorBuildings: List<KSElevatorBuilding> = emptyList()
}
