/*
 * Toggles the building picker each time it is invoked, keeps floor visibility in step with the
 * picker, then re-filters the view model's list with the current search text.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo

internal class BuildingPickerToggleAction(
    private val viewModel: GlimpseViewModel,
    private val searchText: MutableState<String>,
    private val showBuildingPickerBtn: MutableState<Boolean>,
    private val buildingListItem: MutableState<KSZoneBuildingInfo>,
    private val showFloor: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        showBuildingPickerBtn.value = !showBuildingPickerBtn.value
        // Floors are shown only while the picker is open and the building has an address
        if (AppUtils.getBuildingAddressText(buildingListItem.value) != "" && showBuildingPickerBtn.value)
            showFloor.value = true
        else if (showFloor.value)
            showFloor.value = false
        viewModel.filterList(searchText.value)
    }
}
