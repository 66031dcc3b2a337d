/*
 * Hides the deactivated popup by posting an empty message paired with false. Because it uses
 * postValue, it may be called from any thread.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

private class ClearDeactivatedPopupAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.showDeactivatedPopup.postValue(Pair("", false))
    }
}
