/*
 * Reset callback that empties the search text, hides the building picker and floor view, clears
 * the chosen building and floor numbers, then reloads zone details with the swipe-refresh
 * indicator shown.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo

/**
 * Clears the search text and building/floor selection, then reloads the zone details.
 */
public class ResetSearchAction(
  private val searchText: MutableState<String>,
  private val viewModel: GlimpseViewModel,
  private val showBuildingPickerBtn: MutableState<Boolean>,
  private val showFloor: MutableState<Boolean>,
  private val floorListItem: MutableState<KSZoneFloorInfo>,
  private val buildingListItem: MutableState<KSZoneBuildingInfo>,
) : Function0<Unit> {

  override fun invoke() {
    searchText.value = ""
    showBuildingPickerBtn.value = false
    // The guard only writes showFloor when it is true, so it ends up false either way.
    if (showFloor.value) {
      showFloor.value = false
    }
    // The held objects are changed in place; the MutableState values themselves are not
    // reassigned.
    floorListItem.value.floorNumber = null
    buildingListItem.value.buildingNumber = null
    viewModel.fetchZoneDetails(favClick = false, showSwipeRefresh = true)
  }
}
