/*
 * Shows a floor picker button as a lazy list item. Its label comes from the selected floor plan,
 * and its click toggles the bottom-sheet flags the caller owns.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.BuildingPickerBtn
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans

@Composable


fun LazyItemScope.FloorPickerItem(
    selectedFloorText: MutableState<FloorPlans>,
    bottomSheetVisible: MutableState<Boolean>,
    bottomSheetForInstituteVisible: MutableState<Boolean>
) {

    // A null floor description becomes an empty string, so the button always receives a non-null
    // label.
    val floorLocation = selectedFloorText.value.floorDescription ?: ""
    // Both strings are resolved during composition, so they follow the current resource
    // configuration.
    val floorStringHint = stringResource(R.string.no_floor_text)
    val floorStringText = stringResource(R.string.select_floor)

    BuildingPickerBtn(floorLocation, floorStringText, floorStringHint) {
        // The floor sheet flag is flipped on every click; the institute flag is cleared
        // so the sheet opens in floor mode.
        bottomSheetVisible.value = !bottomSheetVisible.value
        bottomSheetForInstituteVisible.value = false
    }

}
