/*
 * Turns on the back button and hides the bottom navigation, so HomeActivityBottomBar's render
 * condition fails.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

suspend fun showBackButtonAndHideBottomNavigation2(viewModel: HomeActivityViewModel) {
    viewModel.showBackButton.value = true
    viewModel.hideBottomNavigation.value = true
}
