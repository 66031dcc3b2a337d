package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty block: a node given this lambda gets no semantics properties from it.
 */
class OftenVisitorOptionScreen2ClearSemantics1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Semantics are cleared; nothing is set.
    }

}
