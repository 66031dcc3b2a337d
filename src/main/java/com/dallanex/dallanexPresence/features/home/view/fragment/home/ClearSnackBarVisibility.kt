/*
 * Hides the home screen's snackbars in one callback by setting three flags false: the view model's
 * snackbar visibility, the NFC snackbar flag and the NFC-key-added state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class ClearSnackBarVisibility(private val homeViewModel: HomeViewModel, private val homeActivityViewModel: HomeActivityViewModel, private val isNFCKeyAdded: MutableState<Boolean>):() -> Unit {
    override fun invoke() {
        // postValue applies the change later on the main thread, unlike the two direct assignments
        // below.
        homeViewModel._snackBarVisibility.postValue(false)
        homeActivityViewModel.snackBarForNFC.value = false
        isNFCKeyAdded.value = false
    }
}
