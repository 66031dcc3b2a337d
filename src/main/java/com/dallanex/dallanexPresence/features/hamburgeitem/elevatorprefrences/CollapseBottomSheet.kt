/*
 * Thin wrapper that suspends while animating the sheet to its collapsed state.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.material.BottomSheetScaffoldState

internal suspend fun collapseBottomSheet(bottomState: BottomSheetScaffoldState) {
    bottomState.bottomSheetState.collapse()
}
