/*
 * Flips the digital key dialog flag on the activity view model and marks the digital key to be
 * added later.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class DigitalKeyDialogToggleAction(
    private val homeActivityViewModel: HomeActivityViewModel,
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeActivityViewModel.digitalKeyDialog.value =
            !homeActivityViewModel.digitalKeyDialog.value
        // This is set to true whether the toggle above opened or closed the dialog.
        homeViewModel.addLaterDigitalKey.value = true
    }
}
