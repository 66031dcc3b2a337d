package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.runtime.Composable

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

@Composable
internal fun MyDallanexTabIcon(homeActivityViewModel: HomeActivityViewModel) {
    // Index 1 is the myDallanex tab, the value that openMyDallanex writes.
    BottomNavigationIconUi(
        selected = homeActivityViewModel.bottomNavSelectedState.value == 1,
        imageId = 1
    )
}
