/*
 * Draws the bottom-navigation icon for tab index 2, the index openGlimpse writes.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.runtime.Composable

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

@Composable
internal fun GlimpseTabIcon(homeActivityViewModel: HomeActivityViewModel) {
    // The same index 2 is used for the selection check and as imageId.
    BottomNavigationIconUi(
        selected = homeActivityViewModel.bottomNavSelectedState.value == 2,
        imageId = 2
    )
}
