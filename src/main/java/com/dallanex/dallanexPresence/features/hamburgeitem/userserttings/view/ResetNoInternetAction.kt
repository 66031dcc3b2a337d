/*
 * Clears the no-internet state by posting false to the view model's live data, which observers
 * receive asynchronously.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class ResetNoInternetAction(private val viewModel: UserSettingsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.noInternetLiveData.postValue(false)
    }
}
