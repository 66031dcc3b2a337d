package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable

import com.dallanex.visitormanagement.ui.common.commonview.VisitorSnackbar

/**
 * Snack bar composable shown after successful visitor submission.
 *
 * @property viewModel Source for snack visibility reset action.
 */
internal class VisitorSnackBarContent(
    private val viewModel: VisitorViewModel
) : @Composable () -> Unit {
    /**
     * Renders visitor success snack bar.
     */
    @Composable
    override fun invoke() {
        // The message is a hard-coded literal rather than a string resource, unlike the top bar
        // title.
        VisitorSnackbar(
            onDismissClick = SnackBarDismissAction(viewModel = viewModel),
            message = "Visitor added successfully",
            isErrorMessage = false
        )
    }
}
