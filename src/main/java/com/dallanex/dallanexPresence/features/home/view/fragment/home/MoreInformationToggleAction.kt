/*
 * Flips the more-information dialog flag, then sets the activity's navigation to show a back
 * button titled with the digital keys label.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class MoreInformationToggleAction(
    private val homeViewModel: HomeViewModel,
    private val homeActivityViewModel: HomeActivityViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.moreInformationDialog.value =
            !homeViewModel.moreInformationDialog.value
        // The back button and title are set whether the toggle opened or closed the dialog.
        homeActivityViewModel.showBackButton.value = true
        homeActivityViewModel.navigationMutableState.value = " Digital Keys "
    }
}
