/*
 * Renders the fixed "Home" caption for tab index 0. Its color and font family both depend on
 * whether bottomNavSelectedState holds 0, so the caption matches the selected look of HomeTabIcon.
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
internal fun HomeTabLabel(homeActivityViewModel: HomeActivityViewModel) {
    Text(
        text = "Home",
        color = if (homeActivityViewModel.bottomNavSelectedState.value == 0) {
            colorResource(id = R.color.redHome)
        } else {
            colorResource(id = R.color.darkgrey)
        },
        fontSize = 12.getScaledSp(),
        style = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = if (homeActivityViewModel.bottomNavSelectedState.value == 0) {
                FontFamily(Font(R.font.avenir_heavy))
            } else {
                FontFamily(Font(R.font.avenir_medium))
            }
        )
    )
}
