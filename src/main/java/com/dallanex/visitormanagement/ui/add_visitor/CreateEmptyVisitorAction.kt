/*
 * Wraps viewModel.createEmptyVisitor() as a no-argument function object that can be passed
 * wherever a () -> Unit callback is expected.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class CreateEmptyVisitorAction(private val viewModel: VisitorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.createEmptyVisitor()
    }

}
