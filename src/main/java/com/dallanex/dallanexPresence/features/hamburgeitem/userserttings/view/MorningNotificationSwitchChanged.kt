/*
 * Switch change handler that passes the new checked value straight to the view model's
 * setMorningNotification.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class MorningNotificationSwitchChanged(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit{
    override fun invoke(value: Boolean) {
        viewModel.setMorningNotification(value)
    }
}
