/*
 * Callback that marks GPS as enabled in the home view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class EnableGpsAction(private val homeViewModel: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        // postValue delivers the change to observers later on the main thread, not at once.
        homeViewModel._isGpsEnabled.postValue(true)
    }
}
