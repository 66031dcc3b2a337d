/*
 * Wraps OftenVisitorView as a lazy list item, so it can be passed wherever item content is
 * expected. It forwards the scroll state, the special-instruction text field state and the view
 * model unchanged, and it does not use its item scope argument.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class OftenVisitorViewItem(
    private val scrollState: ScrollState,
    private val specialInstructionTextField: MutableState<TextFieldState>,
    private val viewModel: VisitorViewModel
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        OftenVisitorView(
            scrollState,
            specialInstructionTextField,
            viewModel
        )
    }
}
