/*
 * Closes the phone number update dialog, then requests navigation by writing the string "Reminder"
 * to the activity view model's navigation state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

class NavigateToReminder(private val homeActivityViewModel: HomeActivityViewModel, private val updatePhoneNumberDialog: MutableState<Boolean>): ()->Unit {
    override fun invoke() {
        updatePhoneNumberDialog.value = false
        homeActivityViewModel.navigationMutableState.value = "Reminder"
    }
}
