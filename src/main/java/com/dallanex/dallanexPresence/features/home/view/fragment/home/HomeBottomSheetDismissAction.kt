/*
 * Runs when the home bottom sheet is dismissed. It re-enables the drawer icon, hides the back
 * button, resets the app bar colour flag and paints the system bars white. It then hides the sheet
 * through the shared AppUtils flag, submits the currently held floor as the elevator destination
 * and clears the same-floor error.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

internal class HomeBottomSheetDismissAction(
    private val homeActivityViewModel: HomeActivityViewModel,
    private val systemUiController: SystemUiController,
    private val homeViewModel: HomeViewModel,
    private val floorLiveData: State<KSElevatorFloor?>
) : () -> Unit {
    override fun invoke() {
        homeActivityViewModel.onDrawerIconClickEnabled.value = true
        homeActivityViewModel.showBackButton.value = false
        homeActivityViewModel.changeAppBarColor.value = false
        systemUiController.setSystemBarsColor(Color.White)
        AppUtils.homebottomSheetVisible.value = false
        // The floor state is read when the sheet is dismissed, not when this action is built, so
        // the floor passed is whatever the state holds at that moment, possibly null.
        homeViewModel.selectTouchlessElevatorDestinationFloor(floorLiveData.value)
        homeViewModel.showElevatorSameFloorErrorUI.value = false
    }
}
