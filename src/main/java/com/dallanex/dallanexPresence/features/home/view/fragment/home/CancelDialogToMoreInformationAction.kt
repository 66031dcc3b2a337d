/*
 * Flips the cancel dialog flag and then always opens the more-information dialog.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class CancelDialogToMoreInformationAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.cancelDialog.value =
            !homeViewModel.cancelDialog.value
        // The flag is assigned true rather than toggled, so this dialog opens whatever its prior
        // value was.
        homeViewModel.moreInformationDialog.value = true
    }
}
