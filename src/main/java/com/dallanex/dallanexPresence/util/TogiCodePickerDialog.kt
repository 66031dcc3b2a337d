/*
 * Shows a compact country selector and a full-screen picker dialog built with Compose. The
 * selector row draws the flag of the chosen country, and tapping it sets isDialogOpen, which
 * composes a Dialog with an app bar, a search field and a lazily built country list. Both the
 * default country and the list come from parsing getCountryData() with Gson into CountryResponse.
 * The typed text in searchText decides whether the list shows every country or only names that
 * contain it. Picking a row reports the country through pickedCountry, closes the dialog and makes
 * that country the one the selector shows.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountryResponse
import com.togitech.ccp.data.utils.getFlags
import kotlinx.coroutines.launch

/**
 * The class holds no fields, so all state lives in remember slots inside TogiCodeDialog and each
 * call site keeps its own selection and search text.
 */
class TogiCodePickerDialog {


    /**
     * Parses the whole country JSON on every call and returns its first entry. first() throws
     * NoSuchElementException if the parsed list is empty. As a default argument it is evaluated on
     * every call to TogiCodeDialog that omits defaultSelectedCountry, although remember keeps only
     * the first result.
     */
    private fun getInitialCountry(): CountriesList {
        val gson = Gson()
        return gson.fromJson(getCountryData(), CountryResponse::class.java).countriesList.first()
    }

    /**
     * Draws the selector and, while isDialogOpen is true, the picker. defaultSelectedCountry only
     * seeds selectedCountry: remember has no key, so a different value passed on a later call does
     * not replace a country already held. showCountryCode only toggles the drop-down arrow. The
     * two app bar colours set the bar's background and the tint of its back arrow and title.
     */
    @Composable
    fun TogiCodeDialog(
        modifier: Modifier = Modifier,
        padding: Dp = 15.dp,
        defaultSelectedCountry: CountriesList = getInitialCountry(),
        showCountryCode: Boolean = true,
        pickedCountry: (CountriesList) -> Unit,
        dialogAppBarColor: Color = MaterialTheme.colors.primary,
        dialogAppBarTextColor: Color = Color.White,
    ) {
        // The list is parsed again each time this body recomposes, because it is not wrapped in
        // remember. It is declared nullable, which is why the list code below uses !!.
        val gson = Gson()
        val countriesList =
            gson.fromJson(getCountryData(), CountryResponse::class.java).countriesList
        // This is written only by the row click handlers. The collapsed selector reads it to pick
        // its flag.
        var selectedCountry by remember {
            mutableStateOf(defaultSelectedCountry)
        }
        // This starts closed. The selector click opens it, and dismissing, the back arrow or
        // picking a row closes it.
        var isDialogOpen by remember { mutableStateOf(value = false) }
        val context = LocalContext.current


        // This is remembered outside the Dialog, so text typed before closing is still in the
        // field, and still filtering the list, when the picker opens again.
        var searchText by remember {
            mutableStateOf("")
        }
        var isExpanded by remember {
            mutableStateOf(false)
        }

        // Passed to clickable together with indication = null, so tapping the selector shows no
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val focusRequester = remember { FocusRequester() }

        val coroutineScope = rememberCoroutineScope()

        // The whole column is the tap target. Top and bottom padding follow the padding parameter,
        // while the start inset stays fixed at 12dp.
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = padding, bottom = padding)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        isDialogOpen = true
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // countryCode!! throws if the selected country has no code. The code is lowercased
                // before getFlags resolves it to a drawable id. The caller's modifier is used here
                // and again on many elements inside the dialog, so any size or padding passed in
                // repeats across all of them.
                Image(
                    painter = painterResource(
                        id =
                        getFlags(
                            selectedCountry.countryCode!!.lowercase()
                        )
                    ),
                    contentDescription = null,
                    modifier = modifier.width(20.dp)
                )
                if (showCountryCode) {

                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
            }
        }


        if (isDialogOpen) {

            // With usePlatformDefaultWidth off, the Card can span the whole screen. With
            // decorFitsSystemWindows off, the window draws behind the system bars.
            Dialog(
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                ),
                onDismissRequest = { isDialogOpen = false }
            ) {

                // The safeDrawing insets pad the content back inside the system bars and cutouts,
                // because the dialog window itself no longer avoids them.
                Card(
                    modifier = modifier.fillMaxSize()
                        .windowInsetsPadding(insets = WindowInsets.safeDrawing)
                ) {
                    Column {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .background(dialogAppBarColor),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Image(
                                painter = painterResource(id = R.drawable.back_arrow_picker),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(dialogAppBarTextColor),
                                modifier = modifier
                                    .padding(start = 0.dp)
                                    .clickable {
                                        // The back arrow closes the picker by clearing
                                        // isDialogOpen from a coroutine on the composition's
                                        // scope. pickedCountry is not called, so selectedCountry
                                        // stays as it was.
                                        coroutineScope.launch {
                                            isDialogOpen = false
                                        }


                                    }
                                    .width(60.dp)
                                    .height(17.dp)
                            )
                            Column(
                                verticalArrangement = Arrangement.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(30.dp)
                            ) {

                                // The title fills the rest of the bar's width and uses the same
                                // colour as the back arrow tint.
                                Text(
                                    text = stringResource(id = R.string.country_picker_text),
                                    fontSize = getScaledSp(14),
                                    fontWeight = FontWeight(700),
                                    fontFamily = FontFamily(Font(R.font.avenir_bold)),
                                    color = dialogAppBarTextColor,
                                    modifier = modifier.fillMaxWidth()
                                )

                            }

                        }
                        // Each keystroke replaces searchText. The label and list below read that
                        // value, so they recompose with the new filter.
                        SearchTextField(

                            modifier = modifier,
                            textColor = Color.White,
                            value = searchText,


                            onValueChange = { text ->

                                searchText = text

                                // Update the dropdown list

                            },


                            leadingIcon = {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_search),
                                    contentDescription = null,
                                    modifier = modifier
                                        .padding(horizontal = 15.dp)
                                        .height(17.dp)
                                        .width(17.dp)
                                )
                            },


                        )

                        // This check must match the one at the list below. If only one changed,
                        // the all-countries label could show over a filtered list, or vanish above
                        // the full one.
                        if (searchText.isEmpty() || searchText == "else" || searchText == "null") {
                            Text(
                                text = stringResource(id = R.string.country_picker_all_countries),
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 16.dp),
                                fontSize = getScaledSp(12),
                                fontFamily = FontFamily(Font(R.font.avenir_book)),
                                color = Color.Black
                            )
                        }


                        LazyColumn {
                            // Keeps the names that contain searchText, ignoring case. For example,
                            // "an" and "AN" keep the same rows. This list is built on every pass,
                            // even when the unfiltered branch below ignores it. A null list or a
                            // null countryName throws here.
                            val modifiedList = countriesList!!.filter {
                                it?.countryName!!.contains(
                                    searchText, true
                                )
                            }

                            // An empty field, or the exact, case-sensitive text "else" or "null",
                            // shows every country in source order. Any other text, such as "Else",
                            // goes through the name filter instead.
                            if (searchText.isEmpty() || searchText == "else"
                                || searchText == "null"
                            ) {

                                // Each row is keyed by countryId!!, so every country needs a
                                // non-null id that no other entry shares. LazyColumn rejects
                                // duplicate keys.
                                items(
                                    countriesList.size,
                                    key = {
                                        countriesList[it].countryId!!
                                    },
                                    contentType = {

                                        countriesList[it]
                                    }
                                )
                                {
                                    val item = countriesList[it]
                                    // Both this column and the inner row run the same pick action.
                                    // The row takes taps on the flag and name, and the column
                                    // takes taps on the rest of the cell, including the divider
                                    // strip.
                                    Column(modifier = modifier
                                        .fillMaxSize()
                                        .clickable {
                                            // The caller is told first and receives the tapped
                                            // item. After that, the dialog closes and the
                                            // collapsed flag switches to that country.
                                            pickedCountry.invoke(item)
                                            isDialogOpen = false
                                            selectedCountry = item
                                        }
                                        .background(color = MaterialTheme.colors.surface)) {

                                        Row(
                                            modifier = modifier
                                                .clickable {
                                                    pickedCountry.invoke(item)
                                                    isDialogOpen = false
                                                    selectedCountry = item
                                                }
                                                .padding(start = 10.dp, top = 10.dp, bottom = 0.dp, end = 0.dp)

                                        ) {
                                            // A missing country code is passed to getFlags as the
                                            // string "null" rather than throwing, unlike the
                                            // selector's !! above.
                                            Image(
                                                painter = painterResource(
                                                    id = getFlags(
                                                        item.countryCode?.lowercase()
                                                            ?: "null"
                                                    )
                                                ),
                                                contentDescription = null,
                                                modifier = modifier
                                                    .width(35.dp)
                                                    .height(40.dp)
                                                    .clip(shape = RoundedCornerShape(11.dp))
                                            )
                                            // A fixed 20dp height bounds the name line beside the
                                            // 40dp-tall flag.
                                            Column(
                                                modifier = modifier
                                                    .padding(start = 10.dp)
                                                    .height(20.dp)
                                                    .fillMaxWidth()
                                            ) {
                                                Row(
                                                    horizontalArrangement = Arrangement.SpaceBetween,
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    Text(
                                                        text = item.countryName.orEmpty(),
                                                        fontSize = getScaledSp(10),
                                                        fontFamily = FontFamily(Font(R.font.avenir_book)),
                                                        color = MaterialTheme.colors.onPrimary,
                                                        fontWeight = FontWeight(400),
                                                        modifier = Modifier
                                                            .padding(start = 5.dp)
                                                    )
                                                }
                                            }
                                        }
                                        // A 0.25dp outline is drawn around a 15dp strip under each
                                        // row, in the onSurface colour, to separate rows.
                                        Spacer(
                                            modifier = modifier
                                                .height(15.dp)
                                                .fillMaxHeight()
                                                .border(
                                                    width = 0.25.dp,
                                                    color = MaterialTheme.colors.onSurface
                                                )
                                        )

                                    }

                                }
                            } else {
                                // Filtered rows are keyed by countryId like the full list. Here
                                // only the inner row is clickable, and it starts at 0dp rather
                                // than 10dp. The flag corners use 10dp instead of 11dp.
                                items(items = modifiedList, key = { it.countryId!! }) { item ->
                                    Column(modifier = modifier
                                        .fillMaxSize()
                                        .background(color = MaterialTheme.colors.surface)) {


                                        // Only this row picks the country. A tap on the divider
                                        // strip below it does nothing in this branch.
                                        Row(
                                            modifier = modifier
                                                .clickable {
                                                    pickedCountry.invoke(item)
                                                    isDialogOpen = false
                                                    selectedCountry = item
                                                }
                                                .padding(start = 0.dp, top = 10.dp, bottom = 0.dp, end = 0.dp)

                                        ) {
                                            Image(
                                                painter = painterResource(
                                                    id = getFlags(
                                                        item.countryCode?.lowercase()
                                                            ?: "null"
                                                    )
                                                ),
                                                contentDescription = null,
                                                modifier = modifier
                                                    .width(35.dp)
                                                    .height(40.dp)
                                                    .clip(shape = RoundedCornerShape(10.dp))
                                            )
                                            Column(
                                                modifier = modifier
                                                    .padding(start = 10.dp)
                                                    .height(20.dp)
                                                    .fillMaxWidth()
                                            ) {
                                                Row(
                                                    horizontalArrangement = Arrangement.SpaceBetween,
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    Text(
                                                        text = item.countryName.orEmpty(),
                                                        fontSize = getScaledSp(10),
                                                        fontFamily = FontFamily(Font(R.font.avenir_book)),
                                                        color = MaterialTheme.colors.onPrimary,
                                                        fontWeight = FontWeight(400),
                                                        modifier = Modifier
                                                            .padding(start = 5.dp)
                                                    )
                                                }
                                            }
                                        }
                                        Spacer(
                                            modifier = modifier
                                                .height(15.dp)
                                                .fillMaxHeight()
                                                .border(
                                                    width = 0.25.dp,
                                                    color = MaterialTheme.colors.onSurface
                                                )
                                        )

                                    }
                                }

                            }

                        }

                    }
                }
            }
        }

    }


    /**
     * Wraps BasicTextField so the field gets optional icons on either side and a hint while it is
     * empty. The hint defaults to a string resource. fontSize is applied both to the typed text
     * and to the hint, so the two line up at the same size.
     */
    @Composable
    private fun SearchTextField(
        modifier: Modifier = Modifier,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        value: String,
        textColor: Color = Color.Black,
        onValueChange: (String) -> Unit,
        hint: String = stringResource(id = R.string.country_picker_search_text),
        fontSize: TextUnit = getScaledSp(12)
    ) {
        // The field has a surface background with the theme's small shape and spans the full
        // width. singleLine keeps Enter from inserting newlines, and the cursor is always black,
        // whatever textColor is.
        BasicTextField(
            modifier = modifier
                .background(
                    MaterialTheme.colors.surface,
                    shape = MaterialTheme.shapes.small
                )
                .fillMaxWidth(),
            value = value,
            textStyle = LocalTextStyle.current.copy(
                color = textColor, fontSize = fontSize, fontFamily = FontFamily(
                    Font(
                        R.font.avenir_medium
                    )
                )
            ),
            singleLine = true,
            cursorBrush = SolidColor(Color.Black),
            onValueChange = onValueChange,
            decorationBox = {


                CompositionLocalProvider(
                    LocalTextSelectionColors provides TextSelectionColors(
                        handleColor = MaterialTheme.colors.primary,
                        backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.4f)
                    )
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets this row take every bit of width the trailing icon does
                        // not use. That pushes any trailing icon to the right edge.
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The leading icon is composed only when one is passed. TogiCodeDialog
                            // passes a search glyph here.
                            leadingIcon?.let {
                                leadingIcon()
                            }

                            // Inner text field with the hint drawn over it while empty
                            Box(
                            ) {

                                // it is the inner text field supplied by BasicTextField, and
                                // decorationBox must call it exactly once. Because the hint is
                                // composed after it in the Box, the hint draws on top of it.
                                it()

                                // The hint shows only while value is empty and disappears with the
                                // first character typed.
                                if (value.isEmpty()) {
                                    Text(text = hint,
                                        fontSize = fontSize,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                                        color = MaterialTheme.colors.onPrimary)
                                }
                            }
                        }


                        // The trailing icon is composed after the weighted row, so it sits at the
                        // far end. TogiCodeDialog passes none, so in that use nothing is drawn
                        // here.
                        trailingIcon?.let {

                            trailingIcon()
                        }


                    }
                }

            }
        )
    }


}
