/*
 * Gson model of one zone. It refers to its building only by BuildingId and carries its own floor
 * entries, KSZoneFloorInfo objects read from ZoneFloorDescriptions, with an empty list when that
 * key is absent.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSZoneInfo {
    @SerializedName("ZoneId") var zoneId: Int = 0
    @SerializedName("ZoneName") var zoneName: String? = null
    @SerializedName("ZoneBuildingDescription") var zoneBuildingDescription: String? = null
    @SerializedName("OccupancyCount") var occupancyCount: Int = 0
    @SerializedName("IsFavorite") var isFavorite: Boolean = false
    @SerializedName("BuildingId") var buildingId: Int = 0
    @SerializedName("ZoneFloorDescriptions") var zoneFloorDescriptions: List<KSZoneFloorInfo> = emptyList()
}
