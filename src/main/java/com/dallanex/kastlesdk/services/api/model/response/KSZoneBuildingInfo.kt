/*
 * Gson model of a building inside zone data, carrying a single FloorId; absent numbers read as 0
 * and absent strings as null.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSZoneBuildingInfo {
    @SerializedName("BuildingId") var buildingId: Int = 0
    @SerializedName("BuildingNumber") var buildingNumber: String? = null
    @SerializedName("BuildingAddress") var buildingAddress: String? = null
    @SerializedName("FloorId") var floorId: Int = 0
    @SerializedName("Description") var description: String? = null
}
