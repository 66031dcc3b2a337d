/*
 * Callback that flips the more-information dialog flag in the home view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class ToggleMoreInformationAction(private val homeViewModel: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        // The cast needs a Boolean here; a null value makes it throw instead of toggling.
        homeViewModel.moreInformationDialog.value = !(homeViewModel.moreInformationDialog.value as Boolean)
    }
}
