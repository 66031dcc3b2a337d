package com.dallanex.dallanexPresence.features.home.view.activity

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

/**
 * Sets both view model flags to true, which shows the back button and hides the bottom navigation,
 * with the same effect as variants B and C.
 */
fun showBackHideNavigationA(homeActivityViewModel: HomeActivityViewModel) {
    homeActivityViewModel.showBackButton.value = true
    homeActivityViewModel.hideBottomNavigation.value = true
}
