/*
 * Gson model for one country entry, carrying its dial code and the allowed range of mobile number
 * lengths.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields default to null, so absent keys stay null; the length bounds arrive as strings, so
 * callers must parse them before comparing.
 */
@Keep
data class CountriesList(
    @SerializedName("CountryId")
    var countryId: Int? = null,
    @SerializedName("CountryName")
    var countryName: String? = null,
    @SerializedName("CountryFlag")
    var countryFlag: String? = null,
    @SerializedName("CountryCode")
    var countryCode: String? = null,
    @SerializedName("CountryDialCode")
    var countryDialCode: String? = null,
    @SerializedName("CountryMobileMinLength")
    var countryMobileMinLength: String? = null,
    @SerializedName("CountryMobileMaxLength")
    var countryMobileMaxLength: String? = null,
)
