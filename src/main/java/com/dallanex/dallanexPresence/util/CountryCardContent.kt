/*
 * Shows a full-size card holding a scrolling list of countries, each row with a flag and a
 * localized name. When the search text is not empty, the list is narrowed by searchCountry.
 * Tapping a row runs the handler built by countryClickAction. That handler gets the picked-country
 * callback and the caller's shared state holders: picked country, dialog open, search text and
 * search mode.
 */
package com.dallanex.dallanexPresence.util

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList
import com.togitech.ccp.data.utils.getCountryName
import com.togitech.ccp.data.utils.getFlags

@Composable
internal fun CountryCardContent(
    countryList: List<CountriesList>,
    context: Context,
    searchValueState: MutableState<String>,
    pickedCountry: (CountriesList) -> Unit,
    isPickCountryState: MutableState<CountriesList>,
    isOpenDialogState: MutableState<Boolean>,
    isSearchState: MutableState<Boolean>,
    modifier: Modifier
) {
    // The card fills its parent in both directions with a fresh Modifier. The modifier parameter
    // only reaches the flag image.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        elevation = 4.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // searchValueState is read inside this builder, so every edit to the search text
            // recomposes the list and filters it again.
            LazyColumn {
                // Show every country while the search field is empty.
                val list: List<CountriesList> =
                    if (searchValueState.value.isNullOrEmpty()) {
                        countryList
                    } else {
                        // A query such as "a" is passed with the context to searchCountry, and the
                        // list it returns replaces countryList for this pass.
                        searchCountry(countryList, searchValueState.value, context)
                    }
                // No key is given, so rows are tracked by their position in the current, possibly
                // filtered, list.
                items(list) { item ->
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 18.dp, vertical = 18.dp)
                            .fillMaxWidth()
                            .clickable(
                                onClick = countryClickAction(
                                    pickedCountry,
                                    item,
                                    isPickCountryState,
                                    isOpenDialogState,
                                    searchValueState,
                                    isSearchState
                                )
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // countryCode must not be null here, or `!!` throws. It is lowercased, for
                        // example "US" to "us", before getFlags maps it to a drawable id. The
                        // image has no content description, so the name text alone describes the
                        // row.
                        Image(
                            painter = painterResource(id = getFlags(item.countryCode!!.lowercase())),
                            contentDescription = null,
                            modifier = modifier.width(30.dp)
                        )
                        Text(
                            text = stringResource(id = getCountryName(item.countryCode!!.lowercase())),
                            modifier = Modifier
                                .padding(horizontal = 18.dp),
                            color = Color.Black,
                            fontSize = 14.getScaledSp(),
                            fontFamily = FontFamily(Font(R.font.avenir_book))
                        )
                    }
                }
            }
        }
    }
}
