package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Clears the semantics of the month field without setting any new ones.
internal object AddVisitorScreenYearlyTheModifierForMonth : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no property; the receiver is passed through unchanged.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
