/*
 * Callback that closes the phone-number update dialog and switches the activity's navigation
 * state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

internal class VerifyNumberAction(
    private val homeActivityViewModel: HomeActivityViewModel,
    private val updatePhoneNumberDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The dialog flag is cleared before navigating.
        updatePhoneNumberDialog.value = false
        // Navigation is driven by setting this state to the string "Verify Number".
        homeActivityViewModel.navigationMutableState.value = "Verify Number"
    }
}
