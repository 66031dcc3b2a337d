/*
 * Closes the update-phone-number dialog, then requests navigation to the "Verify Number"
 * destination by setting the navigation state on the activity view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

private class OpenVerifyNumberAction(
    private val homeActivityViewModel: HomeActivityViewModel,
    private val updatePhoneNumberDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        updatePhoneNumberDialog.value = false
        homeActivityViewModel.navigationMutableState.value = "Verify Number"
    }
}
