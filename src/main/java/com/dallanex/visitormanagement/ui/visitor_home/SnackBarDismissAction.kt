package com.dallanex.visitormanagement.ui.visitor_home

/**
 * Action invoked when snack bar is dismissed.
 *
 * @property viewModel Flag holder that controls snack bar visibility.
 */
internal class SnackBarDismissAction(
    private val viewModel: VisitorViewModel
) : () -> Unit {
    /**
     * Hides the visitor added snack bar.
     */
    override fun invoke() {
        // This is the same flag the delayed hide clears, so manual and timed dismissal end
        // identically.
        viewModel.snackBarVisibility.value = false
    }
}
