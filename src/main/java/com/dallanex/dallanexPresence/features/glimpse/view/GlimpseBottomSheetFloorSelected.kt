/*
 * Floor-pick callback for the bottom sheet that writes the chosen floor into the view model's
 * floorInfo state.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo

internal class GlimpseBottomSheetFloorSelected(
    private val viewModel: GlimpseViewModel
) : (KSZoneFloorInfo) -> Unit {
    override fun invoke(floor: KSZoneFloorInfo) {
        // Unlike the building callback, this has no check on the current value.
        viewModel.floorInfo.value = floor
    }
}
