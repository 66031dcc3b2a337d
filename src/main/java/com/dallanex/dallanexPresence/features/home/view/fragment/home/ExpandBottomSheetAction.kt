/*
 * Suspends while the bottom sheet expands, then hides the back button. If expand throws or is
 * cancelled, the back-button flag stays as it was.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.material.BottomSheetScaffoldState

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

internal class ExpandBottomSheetAction(
    private val bottomState: BottomSheetScaffoldState,
    private val homeActivityViewModel: HomeActivityViewModel
) {
    suspend operator fun invoke() {
        bottomState.bottomSheetState.expand()
        homeActivityViewModel.showBackButton.value = false
    }
}
