/*
 * Save handler that passes the radio state's current value to the view model's
 * saveUserPreferences.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.compose.runtime.State
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel

internal class SaveUserPreferencesAction(
    private val advSettingViewModel: AdvanceUserSettingsViewModel,
    private val radio1: State<Int>
) : () -> Unit {
    override fun invoke() {
        // The state is read on each invoke, not at construction, so the latest selection is saved.
        advSettingViewModel.saveUserPreferences(radio1.value)
    }
}
