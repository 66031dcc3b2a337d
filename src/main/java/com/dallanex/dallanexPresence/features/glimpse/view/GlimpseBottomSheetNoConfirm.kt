/*
 * Sheet-state check that answers false for every ModalBottomSheetValue passed in.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.material.ModalBottomSheetValue

internal object GlimpseBottomSheetNoConfirm : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(state: ModalBottomSheetValue): Boolean = false
}
