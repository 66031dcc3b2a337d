/*
 * Handles a pick from the shared bottom sheet. The item is treated as an institution when the
 * institution flag is set, and as a floor otherwise. It is matched by name or description against
 * the view model's lists, and only a real change of institution triggers a company and floor
 * refresh.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState

import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class SelectInstituteOrFloorAction(
    private val viewModel: VisitorViewModel,
    private val bottomSheetForInstituteVisible: MutableState<Boolean>,
) : (Any) -> Unit {
    // The picked item is an institution or a floor, depending on which sheet is open
    override fun invoke(institute: Any) {
        // The item is cast without a type check, and first throws if no list entry matches.
        if (isBottomSheetForInstituteVisible(bottomSheetForInstituteVisible)) {
            val structureIdOld = viewModel.selectedInstitution.value
            viewModel.selectedInstitution.value =
                viewModel.institutionList.first { it.instName == (institute as Institutions).instName }
            // Comparing before and after means reselecting the same institution does not reload
            // anything. A null id is sent as 0.
            if (structureIdOld != viewModel.selectedInstitution.value)
                viewModel.updateCompanyAndFloor(viewModel.selectedInstitution.value.instId ?: 0, false)
        }
        else viewModel.selectedFloor.value =
            viewModel.floorList.first { it.floorDescription == (institute as FloorPlans).floorDescription }
    }
}
