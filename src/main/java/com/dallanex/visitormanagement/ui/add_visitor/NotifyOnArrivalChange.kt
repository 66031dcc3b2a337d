/*
 * Handles a checkbox toggle by storing the new checked value in the view model's
 * notifyOnArrivalCheckState.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class NotifyOnArrivalChange(
    private val viewModel: VisitorViewModel
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.notifyOnArrivalCheckState.value = p1
    }
}
