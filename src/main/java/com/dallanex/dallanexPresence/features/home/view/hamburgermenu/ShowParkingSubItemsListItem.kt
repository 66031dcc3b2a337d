/*
 * Renders one parking sub-item picked by index. ParkingSubItemRow draws the row under a forced
 * left-to-right direction, and a divider follows unless the item's title matches the findparking
 * string.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

class ShowParkingSubItemsListItem(
    private val items: List<NavigationSubItem>,
    private val onSubItemClick: (NavigationSubItem) -> Unit,
    private val dirty: Int,
    private val itemTextStyle: TextStyle,
) {
    @Composable
    operator fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
    ) {
            // An index outside items throws IndexOutOfBoundsException.
            val item = items[index]
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    // ParkingSubItemRow is built and invoked at once, receiving the click
                    // callback, the item and the shared text style.
                    ParkingSubItemRow(onSubItemClick, item, itemTextStyle)()
                }
                // The title is compared with the current locale's findparking string, so any title
                // that differs by even one character still gets a divider.
                if (item.title != stringResource(R.string.findparking)) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 30.dp)
                            .width(1.dp),
                        color = colorResource(R.color.divider_color)
                    )
                }
    }
}
