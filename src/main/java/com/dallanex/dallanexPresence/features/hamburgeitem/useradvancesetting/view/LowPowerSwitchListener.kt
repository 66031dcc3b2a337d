/*
 * Routes the low-power switch: turning it on only opens a confirmation dialog, while turning it
 * off sets the radio value to 2 straight away.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel

internal class LowPowerSwitchListener(
    private val advSettingViewModel: AdvanceUserSettingsViewModel,
    private val showDialogLowPower: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            // No radio value is set on this path; only the dialog flag changes.
            showDialogLowPower.value = true
        } else {
            // Same value 2 that LowPowerDialogConfirmAction sets.
            advSettingViewModel.setRadioValue(2)
        }
    }
}
