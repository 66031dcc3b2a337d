package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * Hides the "visitor added" snack bar after 2 seconds.
 *
 * @param snackBarVisibility Snack visibility flag.
 * @param viewModel Flag holder for snack visibility state.
 */
internal suspend fun hideSnackBarAfterDelay(
    snackBarVisibility: MutableState<Boolean>,
    viewModel: VisitorViewModel
) {
    // Checks the passed flag but clears the view model's flag; nothing waits when hidden.
    if (snackBarVisibility.value) {
        // If the coroutine is cancelled during these 2000 ms, the flag stays set.
        delay(2000)
        viewModel.snackBarVisibility.value = false
    }
}
