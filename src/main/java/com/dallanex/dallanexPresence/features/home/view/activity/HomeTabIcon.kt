/*
 * Draws the bottom-navigation icon for tab index 0, the tab HomeTabLabel also treats as Home.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.runtime.Composable

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

@Composable
internal fun HomeTabIcon(homeActivityViewModel: HomeActivityViewModel) {
    // Selected only when bottomNavSelectedState holds exactly 0, and 0 is also passed as imageId.
    BottomNavigationIconUi(
        selected = homeActivityViewModel.bottomNavSelectedState.value == 0,
        imageId = 0
    )
}
