/*
 * Does the same as ClearDeactivatedPopupAction: posts an empty message with false, which hides the
 * deactivated popup.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

private class ClearDeactivatedPopupRetryAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.showDeactivatedPopup.postValue(Pair("", false))
    }
}
