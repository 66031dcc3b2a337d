package com.dallanex.dallanexPresence.features.home.view.activity

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

/**
 * Shows the back button and hides the bottom navigation by setting both flags to true, the same
 * writes that variants A and C make.
 */
fun showBackHideNavigationB(homeActivityViewModel: HomeActivityViewModel) {
    homeActivityViewModel.showBackButton.value = true
    homeActivityViewModel.hideBottomNavigation.value = true
}
