/*
 * Draws one navigation sub-item, picked by index, as a clickable text row followed by an inset
 * divider. The row is laid out left-to-right whatever the ambient direction, and a tap passes the
 * item to onSubItemClick. The divider is skipped for items titled with the eula or manageparking
 * strings.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

class ShowSubItemsListItem(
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
                // Only the row is forced to left-to-right. The divider below sits outside this
                // provider, so its 30dp start inset follows the ambient direction.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    // Item
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(1.dp)
                            .clickable { onSubItemClick(item) }
                            .padding(
                                10.dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The click area lies inside the 1dp outer padding. The text starts 1 + 10
                        // + 20 = 31dp from the row's start edge.
                        Spacer(modifier = Modifier.width(20.dp))
                        val fontFamily = FontFamily(Font(R.font.avenir_medium))
                        // The explicit fontSize, color and fontFamily take precedence over the
                        // same fields in itemTextStyle. weight(1f) gives the text all the width
                        // left after the spacer.
                        Text(
                            text = item.title,
                            modifier = Modifier.weight(1f),
                            fontSize = 17.getScaledSp(),
                            color = colorResource(R.color.darkgrey),
                            fontFamily = fontFamily,
                            style = itemTextStyle,
                        )

                    }
                }
                // Titles are compared with the current locale's strings, so only an exact text
                // match suppresses the divider.
                if (item.title != stringResource(R.string.eula) && item.title != stringResource(R.string.manageparking)) {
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
