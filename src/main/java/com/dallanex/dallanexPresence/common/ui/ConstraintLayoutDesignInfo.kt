/*
 * Sets the given Measurer as the designInfoProvider on a semantics receiver, so an instance works
 * as a SemanticsPropertyReceiver.() -> Unit lambda.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Exposes the measurer to tooling through the semantics tree.
 */

class ConstraintLayoutDesignInfo(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
