/*
 * Suspends while animating the bottom sheet fully open, so it must run in a coroutine.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import androidx.compose.material.BottomSheetScaffoldState

internal suspend fun expandBottomSheet(bottomState: BottomSheetScaffoldState) {
    bottomState.bottomSheetState.expand()
}
