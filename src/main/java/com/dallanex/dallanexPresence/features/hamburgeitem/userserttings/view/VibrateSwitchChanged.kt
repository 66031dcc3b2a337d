/*
 * Switch change handler that passes the new checked state directly to the view model's setVibrate.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class VibrateSwitchChanged(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit{
    override fun invoke(value: Boolean) {
        viewModel.setVibrate(value)
    }
}
