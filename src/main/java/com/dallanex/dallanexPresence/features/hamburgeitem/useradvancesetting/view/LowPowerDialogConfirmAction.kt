/*
 * Confirm handler for the low-power dialog: sets the radio value to 2, then hides the dialog by
 * writing false to the shared flag.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel

internal class LowPowerDialogConfirmAction(
    private val advSettingViewModel: AdvanceUserSettingsViewModel,
    private val showDialogLowPower: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        advSettingViewModel.setRadioValue(2)
        // Runs after the value is set, so the choice is stored before the dialog goes away.
        showDialogLowPower.value = false
    }
}
