package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Clears the semantics without setting any new ones.
internal object AddVisitorScreenYearlyTheClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no property; the receiver is passed through unchanged.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
