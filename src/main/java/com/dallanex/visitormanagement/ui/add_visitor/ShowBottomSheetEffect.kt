/*
 * Suspends the calling coroutine until the given modal bottom sheet finishes its show animation.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showBottomSheetEffect(bottomState: ModalBottomSheetState) {
    bottomState.show()
}
