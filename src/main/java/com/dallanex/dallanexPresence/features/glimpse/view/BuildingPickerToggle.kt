package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo

/**
 * Toggles the building picker, shows the floor selection when a building
 * address is set and the picker is shown, then re-filters the list with
 * the current search text.
 */
public class BuildingPickerToggle(
  private val viewModel: GlimpseViewModel,
  private val searchText: MutableState<String>,
  private val showBuildingPickerBtn: MutableState<Boolean>,
  private val buildingListItem: MutableState<KSZoneBuildingInfo>,
  private val showFloor: MutableState<Boolean>,
) : Function0<Unit> {

  override fun invoke() {
    // Flipped first, so the check below sees the new visibility.
    showBuildingPickerBtn.value = !showBuildingPickerBtn.value
    // Floor selection shows only when an address exists and the picker just opened.
    if (AppUtils.getBuildingAddressText(buildingListItem.value) != "" && showBuildingPickerBtn.value) {
      showFloor.value = true
    } else if (showFloor.value) {
      showFloor.value = false
    }
    // Re-filters on every toggle using the current search text.
    viewModel.filterList(searchText.value)
  }
}
