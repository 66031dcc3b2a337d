/*
 * Clears the refresh-reader flag, then reloads whether the touchless elevator subscription is
 * active. It reads the subscription from the SDK singleton's elevator interactor.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel
import com.dallanex.kastlesdk.DallanexManager

internal class RefreshReaderAction(
    private val viewModel: UserSettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.refreshReaderResponse.value = false
        viewModel.isTouchLessElevator.value =
            DallanexManager.getInstance().fetchElevatorInteractor().hasTouchLessElevatorSubscription()
    }
}
