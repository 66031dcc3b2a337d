/*
 * A callback that inverts the home view model's NFC dialog flag on each call, alternately showing
 * and hiding the dialog.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class NfcDialogToggleAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.isShowNFCDialog.value =
            !homeViewModel.isShowNFCDialog.value
    }
}
