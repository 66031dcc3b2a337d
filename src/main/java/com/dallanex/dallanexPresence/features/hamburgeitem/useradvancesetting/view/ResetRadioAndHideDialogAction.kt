/*
 * Handler that sets the radio value to 4 and then hides the dialog by writing false to the given
 * state.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel

internal class ResetRadioAndHideDialogAction(
    private val advSettingViewModel: AdvanceUserSettingsViewModel,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Value 4 differs from the 1 that ShowDialogSwitchListener sets when its switch turns on.
        advSettingViewModel.setRadioValue(4)
        showDialog.value = false
    }
}
