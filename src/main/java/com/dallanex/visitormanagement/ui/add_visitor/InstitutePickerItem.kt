/*
 * Renders a lazy-list item holding the building picker button, labelled with the selected
 * institution's name, or an empty string when the name is null. Clicking it opens the bottom sheet
 * in institution mode by setting both visibility flags to true. SelectInstituteOrFloorAction later
 * checks the institution flag to decide how to read the picked item.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.BuildingPickerBtn
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions

internal class InstitutePickerItem(
    private val bottomSheetVisible: MutableState<Boolean>,
    private val bottomSheetForInstituteVisible: MutableState<Boolean>,
    private val selectedOptionText: MutableState<Institutions>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        BuildingPickerBtn(
            getSelectedOptionText(selectedOptionText).instName ?: "",
            stringResource(R.string.select_building_vm)
        ) {
            // Both flags are needed: the first shows the sheet, and the second makes a pick count
            // as an institution rather than a floor.
            setBottomSheetVisible(bottomSheetVisible, true)
            setBottomSheetForInstituteVisible(bottomSheetForInstituteVisible, true)
        }
    }
}
