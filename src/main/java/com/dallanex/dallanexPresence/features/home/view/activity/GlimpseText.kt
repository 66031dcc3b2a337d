/*
 * Renders the "Glimpse" bottom-navigation label and highlights it when its tab is selected.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

@Composable
fun GlimpseText(homeActivityViewModel: HomeActivityViewModel) {
    // Tab index 2 counts as selected. It switches the color from darkgrey to redHome and the font
    // from avenir_medium to avenir_heavy, while the size stays a scaled 12 sp and the weight stays
    // SemiBold.
    Text(
        text = "Glimpse",
        color = colorResource(id = if (homeActivityViewModel.bottomNavSelectedState.value == 2) R.color.redHome else R.color.darkgrey),
        fontSize = getScaledSp(12),
        style = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(if (homeActivityViewModel.bottomNavSelectedState.value == 2) R.font.avenir_heavy else R.font.avenir_medium))
        )
    )
}
