/*
 * Moves the user from the add-later state into the digital key dialog, as a no-argument callback.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class AddLaterDigitalKeyAction(
    private val homeViewModel: HomeViewModel,
    private val homeActivityViewModel: HomeActivityViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.addLaterDigitalKey.value =
            false
        // The flag is set to true rather than toggled, so repeated calls keep the dialog open.
        homeActivityViewModel.digitalKeyDialog.value =
            true
    }
}
