/*
 * Handles a tap on the myDallanex tab by updating a caller-owned biometric flag and several
 * view-model states in a fixed order.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInitTab
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

/**
 * Selects tab 1 and raises isMyDallanexClicked. Unlike openGlimpse, it leaves navigationMutableState
 * unchanged.
 */
internal fun openMyDallanex(
    homeActivityViewModel: HomeActivityViewModel,
    stopBioMatricState: MutableState<Boolean>,
) {
    // This flag is cleared first, so it is already false before any view-model state changes.
    stopBioMatricState.value = false
    homeActivityViewModel.bottomNavSelectedState.value = 1
    // Sets the biometric status through the view model, not by writing the state directly.
    homeActivityViewModel.setBiometricStatus(BioMetricInitTab(""))
    homeActivityViewModel.isMyDallanexClicked.value = true
}
