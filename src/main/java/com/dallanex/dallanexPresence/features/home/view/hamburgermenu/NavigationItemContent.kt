/*
 * Draws the menu row for the item at a given index, then a divider and, when expanded, that row's
 * sub-item list. The caller builds one instance holding the menu state and calls it for each index
 * inside a lazy list item, and clicks go back through onItemClick and onSubItemClick. The FAQ and
 * parking rows are found by comparing item titles to localized string resources, so a title that
 * differs from that text never expands.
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.gesturesDisabled
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.setAlpha
import com.dallanex.dallanexPresence.util.AppUtils

/**
 * All fields are read-only. isCurrentParker is an Int tested only for being above zero, and both
 * rotations are chevron angles in degrees.
 */
internal class NavigationItemContent(
    val items: List<NavigationItem>,
    val isFaqSelected: Boolean,
    val modifier: Modifier,
    val itemTextStyle: TextStyle,
    val onSubItemClick: (NavigationSubItem) -> Unit,
    val subItems: List<NavigationSubItem>,
    val isNfcEnabled: Boolean,
    val isSymPark: Boolean,
    val isCurrentParker: Int,
    val isParkingSelected: Boolean,
    val parkingSubItems: List<NavigationSubItem>,
    val remoteUnlock: String,
    val disabled: Boolean,
    val onItemClick: (NavigationItem) -> Unit,
    val rotation: Float,
    val rotationParking: Float
) {
    /**
     * Emits the row, the divider, then any sub-item block whose conditions hold, in that order; an
     * index outside items throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Forces left-to-right layout for the row only; the divider and sub-item lists below are
        // outside this provider and follow the surrounding direction.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr
        ) {
            // Only the row titled remoteUnlock gets the disabled flag for gestures and alpha, and
            // every other row is given false. The 1dp padding lies outside the click area and the
            // 10dp padding inside it, so taps on the inner padding still count.
            Row(
                modifier = Modifier
                    .gesturesDisabled(disabled = if (item.title == remoteUnlock) disabled else false)
                    .alpha(if (item.title == remoteUnlock) setAlpha(disabled) else setAlpha(false))
                    .fillMaxWidth()
                    .padding(1.dp)
                    .clickable(onClick = { onItemClick(item) })
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(10.dp))
                // A non-empty imageUrl loads a remote image; an empty one falls back to the vector
                // in item.image.
                if (item.imageUrl.isNotEmpty()) {
                    AsyncImage(
                        model = AppUtils.imageRequest(item.imageUrl, false),
                        contentDescription = "UserImage"
                    )
                } else
                    Icon(
                        imageVector = item.image,
                        contentDescription = null,
                    )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    fontSize = getScaledSp(17),
                    fontFamily = FontFamily(
                        Font(R.font.avenir_medium)
                    ),
                    style = itemTextStyle
                )
                // FAQ row chevron, turned by the caller's rotation angle.
                if (item.title == stringResource(R.string.support_and_faq)) {
                    Icon(
                        painter = painterResource(R.drawable.ic_collapse),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation)
                    )
                }
                // for parking only
                if (isSymPark && isCurrentParker > 0) {
                    // Reached only when isSymPark is true and isCurrentParker is above zero; a
                    // value of 0 hides the chevron even on the parking row.
                    if (item.title == stringResource(R.string.parking)) {
                        Icon(
                            painter = painterResource(R.drawable.ic_collapse),
                            contentDescription = null,
                            modifier = Modifier.rotate(rotationParking)
                        )
                    }

                }
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp)
                .padding(start = 12.dp, end = 12.dp),
            color = colorResource(R.color._grey)
        )
        // Requires both isFaqSelected and the FAQ title, so the list appears right under that
        // row's divider.
        if (isFaqSelected) {
            if (item.title == stringResource(R.string.support_and_faq)) {
                ShowSubItems(
                    modifier,
                    itemTextStyle,
                    onSubItemClick,
                    subItems,
                    isNfcEnabled
                )
            }
        }
        // All four checks must pass, and these entries share onSubItemClick with the FAQ
        // sub-items.
        if (isSymPark) {
            if (isCurrentParker > 0) {
                if (isParkingSelected) {
                    if (item.title == stringResource(R.string.parking)) {
                        ShowParkingSubItems(
                            modifier,
                            itemTextStyle,
                            onSubItemClick,
                            parkingSubItems
                        )
                    }
                }

            }
        }
    }
}
