/*
 * Composable callable object that always shows VisitorSnackbar as an error, even when the message
 * is empty. Dismissing writes an empty string to viewModel.snackBarVisibilityError, which clears
 * the shown text only if that is the state passed in.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dallanex.visitormanagement.ui.common.commonview.VisitorSnackbar
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class VisitorSnackbarContent(
    private val snackBarVisibilityError: MutableState<String>,
    private val viewModel: VisitorViewModel
) {

    @Composable
    operator fun invoke() {
        // Reading the value during composition makes this recompose whenever the message changes.
        val message = snackBarVisibilityError.value
        VisitorSnackbar(
            onDismissClick = ClearSnackBarError(viewModel),
            message = message,
            isErrorMessage = true
        )
    }
}
