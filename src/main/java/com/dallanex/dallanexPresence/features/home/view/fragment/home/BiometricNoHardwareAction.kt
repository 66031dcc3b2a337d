/*
 * Reports missing biometric hardware by setting an empty-case status on the home view model, then
 * hides the start-over dialog.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class BiometricNoHardwareAction(
    private val homeViewModel: HomeViewModel,
    private val startOverDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The status is set before the dialog flag is cleared, the reverse of the order in
        // BiometricVerifiedAction.
        homeViewModel.setBiometricStatus(BioMerticEmptyCase("No Hard Ware Detected"))
        startOverDialog.value = false
    }
}
