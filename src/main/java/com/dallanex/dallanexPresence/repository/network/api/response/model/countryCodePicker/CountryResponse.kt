/*
 * Gson wrapper for the CountriesList array of country entries.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The list defaults to empty when the key is absent.
 */
@Keep
data class CountryResponse(
    @SerializedName("CountriesList")
    var countriesList: ArrayList<CountriesList> = arrayListOf(),
)
