/*
 * Done-button callback for the bottom sheet that passes a label, plus the view model's current
 * building and floor, to onDone.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo

internal class GlimpseBottomSheetDoneAction(
    private val isFloorDropDown: Boolean,
    private val onDone: (String, KSZoneBuildingInfo, KSZoneFloorInfo) -> Unit,
    private val viewModel: GlimpseViewModel
) : () -> Unit {
    /**
     * Reads building and floor at tap time, not at construction.
     */
    override fun invoke() {
        // The flag only chooses the label, "Floor" or "Building". Both branches pass the same
        // building and floor values.
        if (isFloorDropDown) {
            onDone("Floor", viewModel.buildingInfo.value,viewModel.floorInfo.value)
        } else {
            onDone("Building", viewModel.buildingInfo.value,viewModel.floorInfo.value)
        }
    }
}
