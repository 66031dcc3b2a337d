/*
 * Restores the default home chrome, with the bottom navigation visible and the back button hidden;
 * this reverses what the showBackHideNavigation variants set.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

fun hideNavigationShowBackOff(homeActivityViewModel: HomeActivityViewModel) {
    homeActivityViewModel.hideBottomNavigation.value = false
    homeActivityViewModel.showBackButton.value = false
}
