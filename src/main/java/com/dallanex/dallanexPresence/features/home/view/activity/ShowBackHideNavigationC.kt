package com.dallanex.dallanexPresence.features.home.view.activity

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

/**
 * Sets showBackButton and hideBottomNavigation to true, in the same order and with the same effect
 * as variants A and B.
 */
fun showBackHideNavigationC(homeActivityViewModel: HomeActivityViewModel) {
    homeActivityViewModel.showBackButton.value = true
    homeActivityViewModel.hideBottomNavigation.value = true
}
