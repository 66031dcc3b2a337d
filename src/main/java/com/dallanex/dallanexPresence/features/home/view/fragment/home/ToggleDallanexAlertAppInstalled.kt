/*
 * Inverts the isDallanexAlertAppInstalled flag in both the activity view model and the home view
 * model at once.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class ToggleDallanexAlertAppInstalled(private val homeActivityViewModel: HomeActivityViewModel, private val homeViewModel: HomeViewModel): () -> Unit {
    override fun invoke() {
        // Each flag is negated on its own, so if the two start out different, they stay different
        // after the toggle.
        homeActivityViewModel.isDallanexAlertAppInstalled.value = homeActivityViewModel.isDallanexAlertAppInstalled.value.not()
        homeViewModel.isDallanexAlertAppInstalled.value = homeViewModel.isDallanexAlertAppInstalled.value.not()
    }
}
