/*
 * Click handler for the reader view that opens the NFC-added more-information dialog when the view
 * model reports a key added, and otherwise the plain one.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class ReaderViewClickLambda(
    val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        if (homeViewModel.isKeyAdded.value) {
            homeViewModel.moreInformationNfcAddedDialog.value = true
        } else {
            homeViewModel.moreInformationDialog.value = true
        }
    }
}
