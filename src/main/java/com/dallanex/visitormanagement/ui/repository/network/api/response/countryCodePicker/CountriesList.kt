/*
 * One country entry that Gson fills by matching each field's serialized key; every field is
 * nullable, so missing keys stay null.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept through shrinking so Gson can still find the class and its fields by reflection.
 */
@Keep
data class CountriesList(

	@field:SerializedName("CountryId")
	var countryId: Int? = null,

	@field:SerializedName("CountryName")
	var CountryName: String? = null,

	@field:SerializedName("CountryFlag")
	var CountryFlag: String? = null,

	@field:SerializedName("CountryCode")
	var countryCode: String? = null,

	@field:SerializedName("CountryDialCode")
	var countryDialCode: String? = null,

	@field:SerializedName("CountryMobileMinLength")
	var CountryMobileMinLength: String? = null,

	@field:SerializedName("CountryMobileMaxLength")
	var CountryMobileMaxLength: String? = null
)
