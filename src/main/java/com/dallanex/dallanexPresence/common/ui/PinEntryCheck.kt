/*
 * Checks an entered PIN against the PIN stored in preferences. On a match it clears the error
 * flag, then either dismisses directly when appTap is set or asks the view model for a token,
 * handing onDismiss along. On a mismatch it raises the error flag.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.kastlesdk.storage.preference.KSAppPreference


internal class PinEntryCheck(
    private val appTap: Boolean,
    private val onDismiss: () -> Unit,
    private val viewModel: HomeActivityViewModel,
    private val isPinCorrectEnterDelegate: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(it: String) {

        if (KSAppPreference.getPin() == it) {
            isPinCorrectEnterDelegate.value = false
            if (appTap) onDismiss.invoke() else viewModel.myDallanexTokenApi(
                it,
                onDismiss
            )
        } else {
            isPinCorrectEnterDelegate.value = true
        }

    }
}
