/*
 * Handles a switch that sets the radio value to 1 when turned on and opens a dialog when turned
 * off.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel

internal class ShowDialogSwitchListener(
    private val advSettingViewModel: AdvanceUserSettingsViewModel,
    private val showDialog: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            advSettingViewModel.setRadioValue(1)
        } else {
            // Turning off changes no radio value here; only the dialog flag is raised.
            showDialog.value = true
        }
    }
}
