/*
 * Callback that hides the deactivated popup. It posts an empty message with a false flag to the
 * view model's popup state.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class HideDeactivatedPopupA(private val viewModel: UserSettingsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.showDeactivatedPopup.postValue(Pair("", false))
    }
}
