/*
 * Toggles the attest dialog by posting the opposite of the current showHideAttestDialog value to
 * the view model's _showHideAttestDialog.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.State
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class HomeFragmentToggleAttestDialog(
    private val homeViewModel: HomeViewModel,
    private val showHideAttestDialog: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        homeViewModel._showHideAttestDialog.postValue(!showHideAttestDialog.value)
    }

}
