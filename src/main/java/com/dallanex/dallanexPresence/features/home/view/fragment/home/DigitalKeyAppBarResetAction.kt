/*
 * Restores the app bar for the digital keys screen: it shows the bar, sets the title, flips the
 * digital key dialog flag and hides the back button.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

internal class DigitalKeyAppBarResetAction(
    private val homeActivityViewModel: HomeActivityViewModel
) : () -> Unit {
    override fun invoke() {
        homeActivityViewModel.isAppBarVisible.value = true
        // The leading and trailing spaces are part of the title value.
        homeActivityViewModel.navigationMutableState.value = " Digital Keys "
        homeActivityViewModel.digitalKeyDialog.value =
            !homeActivityViewModel.digitalKeyDialog.value
        homeActivityViewModel.showBackButton.value = false
    }
}
