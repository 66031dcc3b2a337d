/*
 * Index-taking form of the reader click handler: the Int argument is ignored, and the key-added
 * check alone decides which more-information dialog opens.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class ReaderViewIndexLambda(val homeViewModel: HomeViewModel) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (homeViewModel.isKeyAdded.value) {
            homeViewModel.moreInformationNfcAddedDialog.value = true
        } else {
            homeViewModel.moreInformationDialog.value = true
        }
    }
}
