/*
 * Clears the home view model's addLaterDigitalKey flag, as a reusable no-argument callback.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class SetAddLaterDigitalKeyFalse(private val homeViewModel: HomeViewModel): () -> Unit{

    override fun invoke() {
        homeViewModel.addLaterDigitalKey.value =false
    }
}
