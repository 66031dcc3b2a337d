/*
 * Holds time zone settings read from JSON through Gson: the zone names, a daylight-saving flag,
 * and offset ranges and dates for both standard and daylight time.
 */
package com.dallanex.visitormanagement.ui.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin generates a no-argument constructor that Gson can
 * use. Keys missing from the JSON stay null, and offsets and dates are kept as raw strings without
 * parsing.
 */
data class TimeZoneDetails(
    @SerializedName("standardTimeZoneName")
    var standardTimeZoneName: String? = null,
    @SerializedName("isDayLightSavings")
    var isDayLightSavings: Boolean? = null,
    @SerializedName("standardOffSetStartFrom")
    var standardOffSetStartFrom: String? = null,
    @SerializedName("standardOffSetStartTo")
    var standardOffSetStartTo: String? = null,
    @SerializedName("standardOffSetDate")
    var standardOffSetDate: String? = null,
    @SerializedName("daylightStandardOffSetStartFrom")
    var daylightStandardOffSetStartFrom: String? = null,
    @SerializedName("daylightStandardOffSetStartTo")
    var daylightStandardOffSetStartTo: String? = null,
    @SerializedName("daylightOffSetDate")
    var daylightOffSetDate: String? = null,
    @SerializedName("daylightTimeZoneName")
    var daylightTimeZoneName: String? = null,
    @SerializedName("timezone")
    var timezone: String? = null
)
