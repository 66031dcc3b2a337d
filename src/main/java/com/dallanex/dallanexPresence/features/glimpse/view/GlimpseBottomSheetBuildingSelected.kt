/*
 * Building-pick callback for the bottom sheet, writing the chosen building into the view model's
 * buildingInfo state.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo

internal class GlimpseBottomSheetBuildingSelected(
    private val viewModel: GlimpseViewModel
) : (KSZoneBuildingInfo) -> Unit {
    override fun invoke(building: KSZoneBuildingInfo) {
        // Only replaces a building that is already selected.
        if (viewModel.buildingInfo.value != null) {
            viewModel.buildingInfo.value = building
        }
    }
}
