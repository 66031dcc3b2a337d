/*
 * A callback that inverts the more-information NFC-added dialog flag on the home view model each
 * time it is invoked.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class MoreInformationNfcAddedToggleAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.moreInformationNfcAddedDialog.value =
            !homeViewModel.moreInformationNfcAddedDialog.value
    }
}
