/*
 * Semantics block that attaches a ConstraintLayout measurer to a composable's semantics
 * properties, for reuse wherever a semantics lambda is expected.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoProvider(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        // Exposes the measurer through semantics so design tooling can read its layout
        // information.
        properties.setDesignInfoProvider(measurer)
    }
}
