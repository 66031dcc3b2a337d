/*
 * Builds the cell renderer for a lazy grid of added digital keys. Each cell shows a key's
 * description and its type, with a trailing arrow, and a click anywhere in the cell invokes a
 * handler built by DigitalKeyDeleteAction for that key. The returned lambda keeps the list and
 * view model it was created with, so the list must still hold an entry at every index the grid
 * asks for.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.DigitalKeyModel
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel

/**
 * Cell renderer type, run inside a lazy grid item scope and given the cell's position in the list.
 */
typealias DigitalAddedItemContent = @Composable LazyGridItemScope.(index:Int) -> Unit
@Composable
fun digitalAddedItemContent(digitalKeys : MutableList<DigitalKeyModel>, mIssuerViewModel:DigitalClassViewModel): DigitalAddedItemContent {
    // The index goes straight into digitalKeys with no bounds check, so an index past the list's
    // end throws. The click handler is built from the key at that index each time the cell
    // composes.
    return {index ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = DigitalKeyDeleteAction(mIssuerViewModel,digitalKeys[index])),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weights are shared only among weighted children, so 0.8 against the arrow's 0.1
                // gives this column 0.8 / 0.9, about 89% of the row width.
                Column(
                    modifier = Modifier
                        .fillMaxSize().background(colorResource(id = R.color.white))
                        .weight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null description is shown as an empty string, so the cell keeps its
                    // layout. The 16 sp line height is below the 17 sp font size, which packs
                    // wrapped lines tightly.
                    Text(
                        text = digitalKeys[index].description ?: "",
                        modifier = Modifier.padding(top = 16.dp,start = 8.dp),
                        color = colorResource(id = R.color.black1),
                        fontSize = 17.scaledSp,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                        lineHeight = 16.scaledSp
                    )
                    // The type label comes from the view model, not from a field on the key model.
                    Text(
                        text = mIssuerViewModel.getKeyType(digitalKeys[index]),
                        color = colorResource(id = R.color.darkgrey),
                        modifier = Modifier.padding(start = 8.dp, top = 10.dp, bottom = 16.dp),
                        fontSize = 15.scaledSp,
                        fontFamily = FontFamily(Font(R.font.averine_medium_obliq))
                    )
                }
                // With weight 0.1 the arrow gets the remaining ninth of the row width, and its 22
                // dp top padding places it lower than the title.
                Image(
                    painterResource(R.drawable.right_arrow),
                    contentDescription = "digitalKeys",
                    modifier = Modifier.weight(0.1f)
                        .padding(top = 22.dp,end = 10.dp),
                )
            }
        }
    }
}
