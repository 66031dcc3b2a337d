/*
 * Inverts the same moreInformationNfcAddedDialog flag as MoreInformationNfcAddedToggleAction, so
 * either callback opens or closes that dialog.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class NfcAddedDialogToggleAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.moreInformationNfcAddedDialog.value =
            !homeViewModel.moreInformationNfcAddedDialog.value
    }
}
