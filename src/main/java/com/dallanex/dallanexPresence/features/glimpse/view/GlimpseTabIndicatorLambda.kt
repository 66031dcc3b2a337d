/*
 * Draws a red indicator bar under the selected Glimpse tab, placed from the tab row's measured tab
 * positions.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.dallanex.dallanexPresence.R

class GlimpseTabIndicatorLambda(private val selectedIndex: MutableState<Int>) :
    @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // selectedIndex.value must be a valid index into tabPositions, or the lookup throws. The
        // bar is 1.5 times the default indicator height.
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex.value]),
            height = TabRowDefaults.IndicatorHeight.times(1.5f),
            color = colorResource(id = R.color.redHome)
        )
    }
}
