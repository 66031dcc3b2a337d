/*
 * Runs after biometric verification succeeds. It first hides the start-over dialog, then records a
 * success status labelled "Verified" on the home view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricSuccess
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class BiometricVerifiedAction(
    private val homeViewModel: HomeViewModel,
    private val startOverDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        startOverDialog.value = false
        homeViewModel.setBiometricStatus(BioMetricSuccess("Verified"))
    }
}
