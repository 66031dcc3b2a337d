/*
 * Monday switch callback: any change, on or off, calls the view model's addOrRemoveMonday.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel

internal class MondayToggleListener(
    private val advSettingViewModel: AdvanceUserSettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // isChecked is ignored, so the view model's own state decides the outcome.
        advSettingViewModel.addOrRemoveMonday()
    }
}
