/*
 * Wraps the country entries found under the CountriesList key; the list starts empty if that key
 * is absent.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class CountryResponse(

	@field:SerializedName("CountriesList")
	var CountriesList: ArrayList<CountriesList> = arrayListOf()
)
