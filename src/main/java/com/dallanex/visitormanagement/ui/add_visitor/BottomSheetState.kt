package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions

/** The add-visitor picker sheet: whether it is open, and whether it lists institutions or floors. */
internal fun setBottomSheetVisible(bottomSheetVisible: MutableState<Boolean>, visible: Boolean) {
    bottomSheetVisible.value = visible
}

internal fun setBottomSheetForInstituteVisible(forInstitute: MutableState<Boolean>, visible: Boolean) {
    forInstitute.value = visible
}

internal fun isBottomSheetForInstituteVisible(forInstitute: MutableState<Boolean>): Boolean = forInstitute.value

internal fun getSelectedOptionText(selectedOptionText: MutableState<Institutions>): Institutions = selectedOptionText.value
