/*
 * Builds the navigation drawer's Compose UI from four composables: a fixed-height header that
 * closes the drawer when tapped, a lazily built list of top-level entries, and two bounded panels
 * for expanded sub-item lists. DrawerBody holds no selection state of its own. It hands its
 * expansion flags, arrow rotations, parking status, disabled flag, NFC flag and click callbacks
 * unchanged to NavigationItemContent, which builds each row. ShowSubItems and ShowParkingSubItems
 * differ only in their height bounds and in the row and content-type helpers they use.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

import kotlinx.coroutines.launch

/**
 * Header row of the drawer. Tapping anywhere in its 56 dp area closes the drawer held by
 * scaffoldState, and a dark grey divider is drawn beneath it.
 */
@Composable
fun DrawerHeader(
    scaffoldState: DrawerState,
    currentEnterprise: Int
) {
    // The header is always laid out left-to-right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // close() is a suspend call, so the remembered scope lets the click handler, which cannot
        // suspend, launch it.
        val scope = rememberCoroutineScope()
        // Setting the same minimum and maximum height pins the header to exactly 56 dp, however
        // tall its content measures.
        val headerModifier = Modifier
            .fillMaxWidth()
            .requiredSizeIn(minHeight = 56.dp, maxHeight = 56.dp)
            .clickable { scope.launch { scaffoldState.close() } }
        ConstraintLayout(headerModifier) {
            // An empty lambda is passed as the second argument, and the returned composable is
            // invoked at once inside the ConstraintLayout scope.
            DrawerHeaderContent(this, {}, currentEnterprise)()
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(2.dp),
            color = colorResource(id = R.color.darkgrey)
        )
    }
}

/**
 * Scrollable list of the top-level drawer entries. The flags and callbacks it receives go to every
 * row without being read here.
 */
@Composable
fun DrawerBody(
    items: ArrayList<NavigationItem>,
    modifier: Modifier = Modifier,
    itemTextStyle: TextStyle = TextStyle(fontSize = getScaledSp(18)),
    onItemClick: (NavigationItem) -> Unit,
    onSubItemClick: (NavigationSubItem) -> Unit,
    isFaqSelected: Boolean,
    isParkingSelected: Boolean,
    subItems: List<NavigationSubItem>,
    rotation: Float,
    rotationParking: Float,
    parkingSubItems: List<NavigationSubItem>,
    isSymPark: Boolean,
    isCurrentParker: Int,
    disabled: Boolean,
    isNfcEnabled: Boolean
) {
    // The remote unlock entry is recognised by its displayed title, so this must be the same
    // localized string the item was built with; only that row follows the disabled flag.
    var remoteUnlockString = stringResource(R.string.remote_unlock_menu)
    LazyColumn(modifier) {
        // One lazy item is created per entry in items. Each index gets the composable built by
        // NavigationItemContent, called with this item scope and the index. An empty list gives an
        // empty column.
        items(items.size, contentType = ItemContentType(NullContentType, items)) { index ->
            NavigationItemContent(
                items, isFaqSelected, modifier, itemTextStyle, onSubItemClick, subItems, isNfcEnabled, isSymPark,
                isCurrentParker, isParkingSelected, parkingSubItems, remoteUnlockString, disabled, onItemClick,
                rotation, rotationParking
            )(this, index)
        }
    }
}

/**
 * Panel for the expanded sub-item list. The caller's modifier is applied to the inner LazyColumn,
 * while the outer Column always uses its own sizing chain.
 */
@Composable
fun ShowSubItems(
    modifier: Modifier,
    itemTextStyle: TextStyle = TextStyle(fontSize = getScaledSp(18)),
    onSubItemClick: (NavigationSubItem) -> Unit,
    subItems: List<NavigationSubItem>,
    isNfcEnabled: Boolean
) {
    // The sub item list needs more room when NFC is enabled
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .background(colorResource(id = R.color.lightgray))
            .requiredSizeIn(maxHeight = 350.dp)
            .heightIn(min = (if (isNfcEnabled) 400 else 300).dp)
    ) {
        LazyColumn(modifier) {
            // One row per sub item, each drawn by ShowSubItemsListItem with 0 as its third
            // argument.
            items(subItems.size, contentType = ShowSubItemsContentTypeOf(ShowSubItemsNoKey, subItems)) { index ->
                ShowSubItemsListItem(subItems, onSubItemClick, 0, itemTextStyle)(this, index)
            }
        }
    }
}

/**
 * Same panel as ShowSubItems but for the parking sub items. Its height does not depend on NFC.
 */
@Composable
fun ShowParkingSubItems(
    modifier: Modifier,
    itemTextStyle: TextStyle = TextStyle(fontSize = getScaledSp(18)),
    onSubItemClick: (NavigationSubItem) -> Unit,
    subItems: List<NavigationSubItem>
) {
    // The maximum and minimum heights are both 100 dp, so the panel keeps that height even with
    // few rows, and extra rows scroll inside the LazyColumn.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .background(colorResource(id = R.color.lightgray))
            .requiredSizeIn(maxHeight = 100.dp)
            .heightIn(min = 100.dp)
    ) {
        LazyColumn(modifier) {
            items(subItems.size, contentType = ParkingSubItemContentTypeLookup(ParkingSubItemDefaultKey, subItems)) { index ->
                ShowParkingSubItemsListItem(subItems, onSubItemClick, 0, itemTextStyle)(this, index)
            }
        }
    }
}
