/*
 * Builds the Glimpse bottom sheet's content and handles the user's confirmed floor or building
 * choice. Each invoke reads the current building list, floor list and picker flag and passes them
 * to bottomSheetContent with an onDone callback. That callback filters the view model's list,
 * writes the chosen item into shared MutableState and launches a sheet collapse in scope. A
 * building choice also sets the home view model's drawer, app bar colour and bottom navigation
 * flags and repaints the system bars white.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invoked from the sheet's ColumnScope content lambda. State values are read inside invoke,
 * so each recomposition uses the current list, picker flag and building data.
 */
class GlimpseBottomSheetContentLambda(
    private val viewModel: GlimpseViewModel,
    private val floorList: State<ArrayList<KSZoneFloorInfo>>,
    private val showFloorPickerBtn: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val searchText: MutableState<String>,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val systemUiController: SystemUiController,
    private val floorListItem: MutableState<KSZoneFloorInfo>,
    private val hideBottomBar: MutableState<Boolean>,
    private val bottomSheetVisible: MutableState<Boolean>,
    private val showFloor: MutableState<Boolean>,
    private val buildingListItem: MutableState<KSZoneBuildingInfo>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) =
        bottomSheetContent(
            viewModel = viewModel,
            buildingList = viewModel._buildingInfoList.value,
            floorList = floorList.value,
            isFloorDropDown = showFloorPickerBtn.value,
            onDone = { selectedType, buildingItem, floorItem ->
                if (selectedType == "Floor") {
                    // Only the exact string "Floor" reaches this branch, and any other
                    // selectedType runs the building branch. A floor whose id equals this constant
                    // filters by building alone, with floorId null. Any other floor filters by the
                    // view model's current buildingInfo and floorInfo ids, not by floorItem's own
                    // id.
                    if (floorItem.floorId != -1000000001) {
                        viewModel.filterListOnBuildingIdNFloorId(
                            buildingId =
                            viewModel.buildingInfo.value.buildingId,
                            floorId =
                            viewModel.floorInfo.value.floorId
                        )
                    }else
                        viewModel.filterListOnBuildingIdNFloorId(
                            buildingId =
                            viewModel.buildingInfo.value.buildingId,
                            floorId = null
                        )

                    // The chosen floor is stored after filtering, so readers of floorListItem show
                    // it on their next recomposition.
                    floorListItem.value = floorItem
                    // The collapse runs in a coroutine, so onDone returns without waiting; both
                    // visibility states are handed to the collapser.
                    scope.launch {
                        GlimpseComposeUiCollapse(
                            hideBottomBar,
                            bottomSheetVisible
                        ).collapse()
                    }
                } else {
                    // A building id of null or 0 hides the floor picker and filters by the current
                    // search text instead. Any other id shows the picker and filters by the view
                    // model's buildingInfo id with no floor.
                    if (buildingItem.buildingId != null && buildingItem.buildingId != 0) {
                        showFloorPickerBtn.value = true
                        showFloor.value = true
                        viewModel.filterListOnBuildingIdNFloorId(
                            buildingId =
                            viewModel.buildingInfo.value.buildingId,
                            floorId = null
                        )
                    } else {
                        showFloorPickerBtn.value = false
                        showFloor.value = false
                        viewModel.filterList(searchText.value)
                    }
                    // The item is saved in both cases, including a building whose id is null or 0.
                    buildingListItem.value = buildingItem

                    // This branch uses the Alt collapser, unlike the floor branch.
                    scope.launch {
                        GlimpseComposeUiCollapseAlt(
                            hideBottomBar,
                            bottomSheetVisible
                        ).collapse()
                    }

                    // Only a building choice resets these home screen flags and the bar colours; a
                    // floor choice leaves them unchanged.
                    homeActivityViewModel.onDrawerIconClickEnabled.value = true
                    homeActivityViewModel.changeAppBarColor.value = false
                    homeActivityViewModel.hideBottomNavigation.value = false

                    val color = Color.White
                    systemUiController.setSystemBarsColor(color = color)
                }
            }
        )
}
