package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Rejects every state change of the bottom sheet
@OptIn(ExperimentalMaterialApi::class)
internal object DenyBottomSheetChange: (ModalBottomSheetValue) -> Boolean {
    /**
     * The target value is ignored, so no requested sheet value is ever confirmed.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean =

        false

}
