package com.dallanex.visitormanagement.ui.common.commonview.ccd

import com.dallanex.visitormanagement.R

/** One country of the code picker: lower-case ISO code, dial code and English name. */
data class CountryData(val countryCode: String, val countryPhoneCode: String, val cNames: String)

val libCountries: List<CountryData> = listOf(
    CountryData("af", "+93", "Afghanistan"),
    CountryData("ca", "+1", "Canada"),
    CountryData("in", "+91", "India"),
    CountryData("mx", "+52", "Mexico"),
    CountryData("gb", "+44", "United Kingdom"),
    CountryData("us", "+1", "United States"),
)

@JvmName("libCountryList")
fun getLibCountries(): List<CountryData> = libCountries

/** String resource of the country's name; unknown codes give the United States. */
fun getCountryName(countryCode: String): Int = when (countryCode) {
    "af" -> R.string.afghanistan
    "ca" -> R.string.canada
    "in" -> R.string.india
    "mx" -> R.string.mexico
    "gb" -> R.string.united_kingdom
    else -> R.string.united_states_america
}
