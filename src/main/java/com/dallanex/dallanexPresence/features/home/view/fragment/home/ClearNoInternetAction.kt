/*
 * Clears the no-internet flag by posting false. Observers receive the change asynchronously on the
 * main thread.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

private class ClearNoInternetAction(
    private val homeViewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        homeViewModel.noInternetLiveData.postValue(false)
    }
}
