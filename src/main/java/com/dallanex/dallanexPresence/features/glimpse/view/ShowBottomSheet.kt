/*
 * Suspends until the given modal bottom sheet is shown, so it must be called from a coroutine.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet(
    bottomState: ModalBottomSheetState
) {
    bottomState.show()
}
