/*
 * A callback that inverts the cancel dialog flag on each call, so one instance both opens and
 * closes the dialog.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class CancelDialogToggleAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.cancelDialog.value =
            !homeViewModel.cancelDialog.value
    }
}
