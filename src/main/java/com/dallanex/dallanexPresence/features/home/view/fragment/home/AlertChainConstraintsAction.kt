/*
 * Supplies vertical-chain constraints for a Compose ConstraintLayout, placing the chain between
 * the bottom of topView and the top of alertBottomView.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalChainScope

internal class AlertChainConstraintsAction(
    private val topView: ConstrainedLayoutReference,
    private val alertBottomView: ConstrainedLayoutReference
) : (VerticalChainScope) -> Unit {
    override fun invoke(constrain: VerticalChainScope) {
        // Neither link passes a margin, so the chain sits directly against both reference edges.
        constrain.top.linkTo(topView.bottom)
        constrain.bottom.linkTo(alertBottomView.top)
    }
}
