/*
 * Takes the floor chosen in the bottom sheet and posts it to the view model's floorLiveData with
 * postValue.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

internal class HomeBottomSheetFloorSelected(
    private val viewModel: HomeViewModel
) : (KSElevatorFloor) -> Unit {
    override fun invoke(it: KSElevatorFloor) {
        viewModel.floorLiveData.postValue(it)
    }
}
