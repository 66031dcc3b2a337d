/*
 * Renders one tab's title as single-line Compose text, taking the label at the tab's index in a
 * captured list. The list, index and pager are fixed at construction, while the pager's current
 * page is read on each composition to choose the color.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.google.accompanist.pager.PagerState
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

private class DigitalKeysTabLabel(
    tabItems: List<String>,
    currentPageIndex: Int,
    pagerControllerState: PagerState
) {

    private var list: List<String>? = null
    private var indexTab: Int = currentPageIndex
    private var pagerState: PagerState? = null

    init {
        list = tabItems
        indexTab = currentPageIndex
        pagerState = pagerControllerState
    }

    @Composable
    operator fun invoke() {

        // Throws if the list is null, and get throws if the index is out of range. With indexTab 1
        // the label is black while currentPage is 1 and uses the other color otherwise.
        Text(
            text = list?.get(indexTab)!!,
            color = colorResource(
                id = if (pagerState?.currentPage == indexTab) R.color.black else R.color.SeventytwoOpaqBlack
            ),
            fontSize = getScaledSp(14),
            fontFamily = FontFamily(
                Font(
                    R.font.avenir_heavy
                )
            ),
            maxLines = 1
        )
    }
}
