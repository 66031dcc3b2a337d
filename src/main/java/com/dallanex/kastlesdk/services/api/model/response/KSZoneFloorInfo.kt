package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSZoneFloorInfo {
    @SerializedName("FloorId") var floorId: Int = 0
    @SerializedName("FloorNumber") var floorNumber: String? = null
    @SerializedName("BuildingId") var buildingId: Int = 0
    @SerializedName("Description") var description: String? = null
}
