/*
 * The request body that marks a zone, by integer id, as a favourite or not; the fields default to
 * 0 and false.
 */
package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSZoneSettingsModel {
    @SerializedName("ZoneId") var zoneId: Int = 0
    @SerializedName("IsFavorite") var isFavorite: Boolean = false
}
