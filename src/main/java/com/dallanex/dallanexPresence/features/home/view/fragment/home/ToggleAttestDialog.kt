/*
 * Flips the attest dialog's visibility by posting the negation of the current observed state to
 * the view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.State

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class ToggleAttestDialog(private val homeViewModel: HomeViewModel, private val showHideAttestDialog: State<Boolean>):()->Unit {
    override fun invoke() {
        // The new value comes from the passed State, not from the LiveData itself.
        homeViewModel._showHideAttestDialog.postValue(!showHideAttestDialog.value)
    }
}
