package com.dallanex.visitormanagement.ui.visitor_home

import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions

/**
 * Action invoked when an institution is selected.
 */
internal class InstitutionSelectAction(
    private val viewModel: VisitorViewModel
) : (Institutions) -> Unit {
    /**
     * Updates selected institution and triggers company/floor refresh.
     *
     * @param institute Newly selected institution option.
     */
    override fun invoke(institute: Institutions) {
        val oldValue = viewModel.selectedInstitution.value
        val instName = institute.instName
        // Stores the list entry whose name matches, not the passed object; first throws
        // NoSuchElementException if no entry matches.
        viewModel.selectedInstitution.value =
            viewModel.institutionList.first { it.instName == instName }
        if (oldValue != viewModel.selectedInstitution.value) {
            // Refreshes only when the selection actually changed; a null instId is sent as 0.
            viewModel.updateCompanyAndFloor(viewModel.selectedInstitution.value.instId ?: 0, false)
        }

    }
}
