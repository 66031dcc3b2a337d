/*
 * Holds a time zone description that Gson decodes from a network response, with each JSON key
 * bound to a property through SerializedName. The offset and date values stay raw strings and are
 * not parsed here.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null instead of causing an error.
 */
@Keep
data class TimeZoneDetails(
    @SerializedName("StandardTimeZoneName")
    var standardTimeZoneName: String? = null,
    @SerializedName("IsDayLightSavings")
    var isDayLightSavings: Boolean? = null,
    @SerializedName("StandardOffSetStartFrom")
    var standardOffSetStartFrom: String? = null,
    @SerializedName("StandardOffSetStartTo")
    var standardOffSetStartTo: String? = null,
    @SerializedName("StandardOffSetDate")
    var standardOffSetDate: String? = null,
    @SerializedName("DaylightStandardOffSetStartFrom")
    var daylightStandardOffSetStartFrom: String? = null,
    @SerializedName("DaylightStandardOffSetStartTo")
    var daylightStandardOffSetStartTo: String? = null,
    @SerializedName("DaylightOffSetDate")
    var daylightOffSetDate: String? = null,
    @SerializedName("DaylightTimeZoneName")
    var daylightTimeZoneName: String? = null,
    @SerializedName("Timezone")
    var timezone: String? = null
){
}
