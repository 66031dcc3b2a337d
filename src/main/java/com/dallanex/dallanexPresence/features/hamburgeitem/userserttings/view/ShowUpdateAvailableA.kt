/*
 * Marks an update as available by posting true to the view model's update flag, which observers
 * receive asynchronously.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class ShowUpdateAvailableA(private val viewModel: UserSettingsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel._isUpdateAvailable.postValue(true)
    }
}
