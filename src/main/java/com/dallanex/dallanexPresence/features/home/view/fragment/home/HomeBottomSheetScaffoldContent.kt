/*
 * Composable content for a bottom sheet scaffold. It draws HomeBottomSheetContent only when the
 * view model holds a non-empty floor list and the shared sheet-visible flag is true. It also wires
 * in a HomeBottomSheetDismissAction as the dismiss handler, and that action shares the same view
 * models, system UI controller and floor state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

internal class HomeBottomSheetScaffoldContent(
    private val homeViewModel: HomeViewModel,
    private val floorLiveData: State<KSElevatorFloor?>,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val systemUiController: SystemUiController
) {
    @Composable
    operator fun invoke(bottomSheetScaffold: ColumnScope) {
        val floorList = homeViewModel.floorListLiveData.value
        // If the floor list is null or empty, or the visible flag is false or null, nothing is
        // rendered.
        if (floorList != null && floorList.isNotEmpty() && AppUtils.homebottomSheetVisible.value == true) {
            HomeBottomSheetContent(
                floor = floorLiveData.value!!,
                homeViewModel = homeViewModel,
                floorsList = homeViewModel.floorListLiveData.value ?: listOf(),
                onDismiss = HomeBottomSheetDismissAction(
                    homeActivityViewModel = homeActivityViewModel,
                    systemUiController = systemUiController,
                    homeViewModel = homeViewModel,
                    floorLiveData = floorLiveData
                )
            )
        }
    }
}
