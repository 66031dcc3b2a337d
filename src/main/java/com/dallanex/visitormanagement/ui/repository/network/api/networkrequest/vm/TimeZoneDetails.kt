/*
 * Carries time zone data as Gson-mapped JSON fields: zone names, offset dates and start/end bounds
 * for standard and daylight periods, plus a daylight-saving flag. Every field is nullable and
 * defaults to null, so keys absent from the JSON leave their field null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZoneDetails(
    @SerializedName("standardOffSetDate")
    var standardOffSetDate: String? = null,
    @SerializedName("daylightTimeZoneName")
    var daylightTimeZoneName: String? = null,
    @SerializedName("standardOffSetStartFrom")
    var standardOffSetStartFrom: String? = null,
    @SerializedName("daylightOffSetDate")
    var daylightOffSetDate: String? = null,
    @SerializedName("daylightStandardOffSetStartFrom")
    var daylightStandardOffSetStartFrom: String? = null,
    @SerializedName("timezone")
    var timezone: String? = null,
    @SerializedName("standardTimeZoneName")
    var standardTimeZoneName: String? = null,
    @SerializedName("standardOffSetStartTo")
    var standardOffSetStartTo: String? = null,
    @SerializedName("isDayLightSavings")
    var isDayLightSavings: Boolean? = null,
    @SerializedName("daylightStandardOffSetStartTo")
    var daylightStandardOffSetStartTo: String? = null
)
