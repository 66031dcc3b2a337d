/*
 * No-argument callback that clears the view model's snackbar error by setting it to an empty
 * string.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class ClearSnackBarError(
    private val viewModel: VisitorViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.snackBarVisibilityError.value = ""
    }
}
