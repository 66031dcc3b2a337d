/*
 * Holds two country picker helpers: one reads the bundled country JSON from the SDK app context's
 * assets as a single string, and the other filters a country list by a search key.
 */
package com.dallanex.dallanexPresence.util

import android.content.Context
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList
import com.dallanex.kastlesdk.DallanexManager
import com.togitech.ccp.data.utils.getCountryName
import java.io.IOException

fun getCountryData(): String {
    lateinit var jsonString: String
    try {
        jsonString = DallanexManager.getInstance().appContext.assets.open("countryJson/country.json").bufferedReader()
            .use { it.readText() }
    } catch (ioException: IOException) {
        // Left unassigned; reading it below throws UninitializedPropertyAccessException
    }
    return jsonString
}

fun List<CountriesList>.searchCountry(
    key: String,
    context: Context
): List<CountriesList> {
    val countrylist: MutableList<CountriesList> = mutableListOf()
    // Matching is a case-insensitive substring test on the localized name found from the
    // lowercased country code. For example, the key "ger" keeps an entry whose name is "Germany".
    // Input order is kept, and an empty key keeps every entry.
    for (i in this) {
        var name: String

        context.apply {

            // A null countryCode throws NullPointerException here.
            val s = i.countryCode!!
            val lowerCase = s.lowercase()
            name = resources.getString(getCountryName(lowerCase))
        }
        val something  = name.lowercase()
        val keyLower =key.lowercase()
        if (
            something.contains(keyLower)
        ){
            countrylist.add(i)
        }
    }
    return  countrylist
}
