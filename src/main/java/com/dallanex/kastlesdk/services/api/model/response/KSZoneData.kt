/*
 * Zone reply payload made of three separate lists, zones, buildings and floors, each filled from
 * its own JSON array and empty when that array is absent.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSZoneData {
    @SerializedName("Zones") var buildingZoneInfoList: List<KSZoneInfo> = emptyList()
    @SerializedName("Buildings") var buildingInfoList: List<KSZoneBuildingInfo> = emptyList()
    @SerializedName("Floors") var buildingFloorInfoList: List<KSZoneFloorInfo> = emptyList()
}
