/*
 * Callback run as a no-argument function: it flips the shared biometric-unsupported flag and
 * records a no-hardware status on the home view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class HomeFragmentBiometricLambda(
    val homeViewModel: HomeViewModel, val biomtericNotSupport: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Toggles rather than sets true, so a second call clears the flag again.
        biomtericNotSupport.value = !biomtericNotSupport.value
        homeViewModel.setBiometricStatus(BioMerticEmptyCase("No Hard Ware Detected"))
    }
}
