package com.dallanex.visitormanagement.ui.common.commonview

import android.content.Context
import com.dallanex.visitormanagement.ui.common.commonview.ccd.getCountryName
import com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker.CountriesList
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Reads the bundled country list as one string; use closes the reader.
 */
fun getCountryData(context: Context): String {
    lateinit var jsonString: String

    try {
        jsonString = context.assets.open("countryJson/country.json").bufferedReader()
            .use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return jsonString
}

/**
 * Case-insensitive substring match on each entry's localized name; an empty key keeps every entry,
 * and a null countryCode throws.
 */
fun List<CountriesList>.searchCountry(key: String, context: Context): List<CountriesList> {
    val filteredList = ArrayList<CountriesList>()
    this.forEach {
        if( context.resources.getString(getCountryName(it.countryCode!!.lowercase(Locale.ROOT))).lowercase(Locale.ROOT).contains(key.lowercase(
                Locale.ROOT))){
            filteredList.add(it)
        }
    }
    return filteredList
}

const val DEFAULT_LANG = "us"
const val CONTRY_CODE = "+1"
const val COUNTRY_ID = 2
