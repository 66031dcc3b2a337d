/*
 * Handles the outcome of the elevator floor picker, either cancelling it or forwarding the chosen
 * floor to the home view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.State
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

internal class ElevatorFloorSelectedAction(
    private val homeViewModel: HomeViewModel,
    private val elevatorReaderModel: State<KSBLEElevatorReader?>,
) : Function2<KSElevatorFloor?, Boolean, Unit> {
    override fun invoke(floor: KSElevatorFloor?, cancelProcess: Boolean) {
        if (cancelProcess) {
            // Reopens floor selection only when a reader is present, has no destination floor yet,
            // and is a CI elevator car reader.
            if (elevatorReaderModel.value != null && elevatorReaderModel.value?.destinationFloor == null &&
                elevatorReaderModel.value?.isTypeCIElevatorCarReader()!!
            ) {
                homeViewModel.showSelectFloor.value = true
            }

            // The timer is cancelled on every cancel, whether or not the picker was reopened.
            homeViewModel.cancelTimer()
        } else {
            // The floor is passed on as given, including null.
            homeViewModel.selectTouchlessElevatorDestinationFloor(floor)
        }
    }
}
