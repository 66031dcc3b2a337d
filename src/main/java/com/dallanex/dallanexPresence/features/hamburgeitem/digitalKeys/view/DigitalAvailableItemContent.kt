/*
 * Draws one grid cell for an available digital key entry: the string at the given index as a bold
 * heading, a fixed subtitle, an add icon on the right and a divider below. The class keeps the
 * item list and view model, and each invoke reads one index from that list, so one instance can
 * serve every cell. Tapping the cell or the icon wraps the same view model in a
 * DigitalAvailableAddClick and invokes it, so both lead to the same action.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel

/**
 * Both constructor values are read on every invoke, and the order of items decides which heading
 * each index shows.
 */
class DigitalAvailableItemContent(
        private val items: List<String>,
        private val viewModel: DigitalClassViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int){
        // The list is indexed directly, so index must lie in 0 until items.size or this throws
        // IndexOutOfBoundsException.
        val list = items[index]
            Column(modifier = Modifier
                    .background(colorResource(id = R.color.white))
                    .clickable {
                        // A new DigitalAvailableAddClick is built on each tap, wrapping the shared
                        // view model.
                        DigitalAvailableAddClick(viewModel).invoke()
                    },

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {

                    // Weights 0.8 and 0.1 split the row 8:1 between this text column and the icon,
                    // so on a 360dp row the text gets 320dp and the icon 40dp.
                    Column(
                            modifier = Modifier.weight(0.8f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start){
                        Text(
                                text = list,
                                modifier = Modifier.padding(start = 8.dp, top = 16.dp),
                                color = colorResource(R.color.black1),
                                fontSize = getScaledSp(17),
                                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                                lineHeight = getScaledSp(16) ,)


                        // The subtitle joins the two string resources with one space and is the
                        // same for every item.
                        Text(
                                text =  "${stringResource(id = R.string.access_nfc_keys)} ${stringResource(id = R.string.nfc_keys)}",
                                modifier = Modifier.padding(start = 8.dp, top = 10.dp, bottom = 16.dp),
                                color = colorResource(R.color.darkgrey),
                                fontSize = getScaledSp(15),
                                fontFamily = FontFamily(Font(R.font.averine_medium_obliq))

                        )
                    }


                    Image(
                            painter = painterResource(id = R.drawable.ic_add),
                            contentDescription = "digitalKeys",
                            modifier = Modifier
                                    .weight(0.1f)
                                    .padding(top = 16.dp, end = 10.dp)
                                    .clickable {
                                        // The icon sits inside the clickable cell, but its own
                                        // handler takes the tap, so one tap on it runs the add
                                        // action once, not twice.
                                        DigitalAvailableAddClick(viewModel).invoke()
                                    }
                    )
                }
                // A 1dp divider, inset 8dp on each side, sets this cell apart from the cells
                // around it.
                Divider(color = dividerColor, thickness = 1.dp, modifier = Modifier.padding(horizontal = 8.dp))
            }

    }

}
