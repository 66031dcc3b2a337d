/*
 * Lays out the country picker dialog as a Material Scaffold, with CountryPickerTopBar as the top
 * bar and CountryPickerContent inside a full-size Surface as the body. The caller's state holders,
 * searchValue, isSearch and isOpenDialog, go to both halves, so a change made through the bar is
 * seen by the list on recomposition, and the other way round. The same modifier is also passed to
 * both.
 */
package com.dallanex.dallanexPresence.util

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList
import kotlinx.coroutines.CoroutineScope

// Dialog layout: app bar on top, country list surface filling the content area
@Composable
internal fun CountryPickerScaffold(
    dialogAppBarColor: Color,
    dialogAppBarTextColor: Color,
    dirty: Int,
    modifier: Modifier,
    focusRequester: FocusRequester,
    dialog: TogiCodePickerDialog,
    searchValue: MutableState<String?>,
    isSearch: MutableState<Boolean>,
    isOpenDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    countryList: List<CountriesList>,
    context: Context,
    pickedCountry: (CountriesList) -> Unit,
    isPickCountry: MutableState<CountriesList?>,
) {
    Scaffold(topBar = ({
        CountryPickerTopBar(
            dialogAppBarColor,
            dialogAppBarTextColor,
            dirty,
            modifier,
            focusRequester,
            dialog,
            searchValue,
            isSearch,
            isOpenDialog,
            scope,
        )
    }), content = { padding ->
        padding.calculateTopPadding()
        Surface(modifier = modifier.fillMaxSize()) {
            // Gets the same searchValue, isSearch and isOpenDialog holders as the top bar, plus
            // the pick callback and isPickCountry, so it shares state with the bar.
            CountryPickerContent(
                countryList, context, searchValue, pickedCountry,
                isPickCountry, isOpenDialog, isSearch, modifier,
            )
        }
    })
}
