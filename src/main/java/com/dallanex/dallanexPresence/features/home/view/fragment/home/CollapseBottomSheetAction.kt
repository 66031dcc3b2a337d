/*
 * Suspending action that first shows the bottom navigation again and then collapses the bottom
 * sheet. A null scaffold state skips the collapse.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.material.BottomSheetScaffoldState

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

internal class CollapseBottomSheetAction(
    private val homeActivityViewModel: HomeActivityViewModel,
    private val bottomState: BottomSheetScaffoldState?
) {
    suspend operator fun invoke() {
        homeActivityViewModel.hideBottomNavigation.value = false
        // Any exception from collapsing, including cancellation of the animation, is swallowed, so
        // the navigation change made above stays in place.
        try {
            bottomState?.bottomSheetState?.collapse()
        } catch (_: Exception) {
        }
    }
}
