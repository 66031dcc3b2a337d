/*
 * Flips the NFC dialog flag as NfcDialogToggleAction does, and also shows the back button and sets
 * the navigation title to the digital keys label.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class NfcDialogToggleWithBackAction(
    private val homeViewModel: HomeViewModel,
    private val homeActivityViewModel: HomeActivityViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.isShowNFCDialog.value =
            !homeViewModel.isShowNFCDialog.value
        // These are applied on both open and close, so the back button remains visible after the
        // dialog is hidden.
        homeActivityViewModel.showBackButton.value = true
        homeActivityViewModel.navigationMutableState.value = " Digital Keys "
    }
}
