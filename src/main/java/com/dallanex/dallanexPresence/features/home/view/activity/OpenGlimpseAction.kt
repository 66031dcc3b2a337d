/*
 * Switches to the Glimpse tab by writing 2 to both the caller's previous-destination state and the
 * view model's selected-tab state.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

internal fun openGlimpse(
    homeActivityViewModel: HomeActivityViewModel,
    previousDestinationState: MutableState<Int>,
) {
    previousDestinationState.value = 2
    homeActivityViewModel.bottomNavSelectedState.value = 2
    // Sets the navigation route string, which openMyDallanex does not touch.
    homeActivityViewModel.navigationMutableState.value = "Glimpse"
}
