/*
 * Renders the fixed "myDallanex" caption for tab index 1, the index openMyDallanex writes. The
 * caption changes its color and font family based on whether that tab is selected.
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
internal fun MyDallanexTabLabel(homeActivityViewModel: HomeActivityViewModel) {
    Text(
        text = "myDallanex",
        color = colorResource(
            id = if (homeActivityViewModel.bottomNavSelectedState.value == 1) {
                R.color.redHome
            } else {
                R.color.darkgrey
            },
        ),
        fontSize = 12.getScaledSp(),
        style = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = if (homeActivityViewModel.bottomNavSelectedState.value == 1) {
                FontFamily(Font(R.font.avenir_heavy))
            } else {
                FontFamily(Font(R.font.avenir_medium))
            },
        ),
    )
}
