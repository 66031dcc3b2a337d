/*
 * A suspending action that clears the view model's snack bar error message two seconds after it
 * runs, doing nothing when the message is already empty.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState

import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ClearSnackBarErrorAction(
    private val snackBarVisibilityError: MutableState<String>,
    private val viewModel: VisitorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the state passed at construction, but writes the view model's own field.
        if (snackBarVisibilityError.value.isNotEmpty()) {
            // If the coroutine is cancelled during this wait, the message is left in place.
            delay(2000)
            viewModel.snackBarVisibilityError.value = ""
        }
    }
}
