/*
 * Constraint that centres an element horizontally and anchors its top 12dp below the parent's top,
 * leaving its bottom unconstrained.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ReaderViewTopConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainTopBandRef: ConstrainScope) {
        with(constrainTopBandRef) {
            top.linkTo(parent.top,margin = 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
