package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Assigns the [androidx.constraintlayout.compose.Measurer] instance to the semantics tree using
 * [setDesignInfoProvider].
 *
 * @param measurer The [androidx.constraintlayout.compose.Measurer] instance that handles layout
 * measurement logic.
 */
class DesignInfoSemantics(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver,
        Unit> {
    override fun invoke(its: SemanticsPropertyReceiver) {
        // This attaches the measurer as this node's design-info provider in semantics. The shown
        // code sets no constraints or sizes here.
        its.setDesignInfoProvider(measurer)
    }

}
