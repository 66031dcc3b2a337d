/*
 * Provides the country dial-code picker for a phone field, plus two helpers for country data.
 * getCountryData reads a bundled JSON asset as text, and searchCountry filters a country list by
 * its localized display name. The MaterialCodeDialog composable keeps the chosen country, the
 * dialog's open flag and the search text in remembered state. Tapping the row opens a Dialog that
 * lists getLibCountries filtered by that text. Picking an entry updates the row, closes the dialog
 * and reports the choice through the callback.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.ccd.CountryData
import com.dallanex.visitormanagement.ui.common.commonview.ccd.getLibCountries
import android.content.Context
import com.dallanex.visitormanagement.ui.common.commonview.ccd.getCountryName
import com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker.CountriesList
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Reads the whole asset file into one string; `use` closes the reader whether reading succeeds or
 * throws.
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
 * Keeps the entries whose localized country name contains the key, ignoring case on both sides
 * through Locale.ROOT lowercasing. For example, the key "AN" becomes "an", and an empty key keeps
 * every entry. Each countryCode must be non-null because of the `!!`.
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

/** The phone field's country picker: shows the chosen dial code, and a searchable list on tap. */
class MaterialCodePickerDialog {
    /**
     * `picked` is seeded from selectedCountry only on first composition, because `remember` has no
     * key, so later changes to selectedCountry are not reflected. `search` sits outside the
     * Dialog, so its text survives closing and reopening.
     */
    @Composable
    fun MaterialCodeDialog(
        selectedCountry: CountryData,
        isShowCountryCode: Boolean,
        isEnabled: Boolean,
        backgroundColor: Color,
        dropRightImage: Color,
        countryIndexList: Int,
        countryPickHandler: (CountryData) -> Unit,
        contentColor: Color,
        showFlag: Boolean,
        showCountryCode: Boolean,
        textStyle: TextStyle,
        padding: Dp,
        shape: Shape,
        iconSize: Dp,
        cardColor: Color,
        searchBackgroundColor: Color,
        countryNameTextStyle: TextStyle,
    ) {
        val context = LocalContext.current
        var picked by remember { mutableStateOf(selectedCountry) }
        var open by remember { mutableStateOf(false) }
        var search by remember { mutableStateOf("") }
        Row(
            Modifier.background(backgroundColor).clickable(enabled = isEnabled) { open = true }.padding(padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the country code in upper case, so "us" is shown as "US".
            if (showFlag) Text(picked.countryCode.uppercase(Locale.ROOT), style = textStyle)
            if (showCountryCode) Text(" " + picked.countryPhoneCode, style = textStyle)
            // The arrow is drawn at three times iconSize; for example, 8.dp gives 24.dp.
            Icon(Icons.Filled.ArrowDropDown, null, Modifier.size(iconSize * 3))
        }
        // A dismiss (back press or a tap outside) only closes the dialog and leaves `picked` and
        // the callback untouched.
        if (open) Dialog(onDismissRequest = { open = false }) {
            Card(shape = shape, backgroundColor = cardColor) {
                Column(Modifier.padding(padding)) {
                    TextField(search, { search = it }, Modifier.fillMaxWidth().background(searchBackgroundColor),
                        placeholder = { Text(stringResource(R.string.please_enter)) }, singleLine = true)
                    LazyColumn(Modifier.heightIn(max = 400.dp)) {
                        // The filter runs again on each recomposition, so the list follows every
                        // keystroke. The query is trimmed and matched without case, so " fr "
                        // matches the same names as "fr".
                        items(getLibCountries().filter {
                            context.getString(getCountryName(it.countryCode)).contains(search.trim(), ignoreCase = true)
                        }) { country ->
                            Text(
                                stringResource(getCountryName(country.countryCode)) + "  " + country.countryPhoneCode,
                                style = countryNameTextStyle,
                                modifier = Modifier.fillMaxWidth().clickable {
                                    // The row is updated and the dialog closed before the caller
                                    // is notified. The search text is not cleared.
                                    picked = country
                                    open = false
                                    countryPickHandler(country)
                                }.padding(vertical = 12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
