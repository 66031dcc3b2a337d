/*
 * Semantics block that sets the given Measurer as this node's design-info provider.
 * ConstraintLayout tooling can then read layout information from the semantics.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class ReaderViewDesignInfoSemantics(val measurer: Measurer):(SemanticsPropertyReceiver)-> Unit{
    override fun invoke(provider: SemanticsPropertyReceiver) {
        provider.setDesignInfoProvider(measurer)
    }
}
