package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.material.ModalBottomSheetValue

/**
 * Bottom sheet state-change confirmation that declines every requested value.
 */
internal object BottomStateLambda : Function1<ModalBottomSheetValue, Boolean> {
    /**
     * The requested value is never inspected, so every change is refused.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return false
    }
}
