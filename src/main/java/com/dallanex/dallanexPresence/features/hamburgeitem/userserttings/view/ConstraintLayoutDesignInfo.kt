/*
 * Semantics block that sets a constraint layout measurer as the node's design info provider, so
 * design tools can read the layout it measured.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutDesignInfo(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
