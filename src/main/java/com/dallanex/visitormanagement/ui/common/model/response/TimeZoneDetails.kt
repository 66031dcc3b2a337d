/*
 * Carries time zone data: standard and daylight names, offset from/to values and dates, a
 * daylight-saving flag and a zone string.
 */
package com.dallanex.visitormanagement.ui.common.model.response

/**
 * Every property is nullable and defaults to null, so partial data can be held.
 */
data class TimeZoneDetails(

    var standardTimeZoneName: String? = null,

    var isDayLightSavings: Boolean? = null,

    var standardOffSetStartFrom: String? = null,

    var standardOffSetStartTo: String? = null,

    var standardOffSetDate: String? = null,
    var daylightStandardOffSetStartFrom: String? = null,
    var daylightStandardOffSetStartTo: String? = null,
    var daylightOffSetDate: String? = null,
    var daylightTimeZoneName: String? = null,
    var timezone: String? = null,
)
