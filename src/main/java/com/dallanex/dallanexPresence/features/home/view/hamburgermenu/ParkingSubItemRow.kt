/*
 * Draws one clickable sub-item row in the drawer. The row shows an indented title and passes its
 * NavigationSubItem to onSubItemClick when tapped. The caller supplies the callback, the item and
 * a base text style, and the Text sets its own color, size and font on top of that style.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

internal class ParkingSubItemRow(
    private val onSubItemClick: (NavigationSubItem) -> Unit,
    private val subItem: NavigationSubItem,
    private val itemTextStyle: TextStyle,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding order matters here. The 1dp padding before clickable sits outside the touch
        // area, while the 10dp padding after it lies inside and enlarges the target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .clickable {
                    onSubItemClick(subItem)
                }
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The title starts 31dp from the row's outer edge: 1dp outer padding, plus 10dp inner
            // padding, plus this 20dp spacer.
            Spacer(modifier = Modifier.width(20.dp))

            // weight(1f) gives the title all remaining row width. The explicit color, fontSize and
            // fontFamily override the matching fields of itemTextStyle.
            Text(
                text = subItem.title,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.darkgrey),
                fontSize = getScaledSp(17),
                fontFamily = FontFamily(
                    Font(R.font.avenir_medium)
                ),
                style = itemTextStyle
            )
        }
    }
}
