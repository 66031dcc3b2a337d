/*
 * Emits one Tab per title in tabTiles, in list order, each labelled in Avenir Heavy at
 * getScaledSp(14). Selection lives in the selectedIndex state, so the tabs both mark and change
 * the current choice through it.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

class GlimpseTabsLambda(
    private val tabTiles: ArrayList<String>,
    private val selectedIndex: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Tab i is selected when selectedIndex equals i. Clicking writes i, so every composable
        // that reads this state recomposes. An empty tabTiles emits no tabs.
        tabTiles.forEachIndexed { index, title ->
            Tab(
                selected = selectedIndex.value == index,
                onClick = { selectedIndex.value = index },
                text = {
                    Text(
                        fontSize = getScaledSp(14),
                        text = title,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy))
                    )
                }
            )
        }
    }
}
