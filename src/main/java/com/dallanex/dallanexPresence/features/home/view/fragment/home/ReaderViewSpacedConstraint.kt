/*
 * Constraint that centres an element both horizontally and vertically in its parent, keeping 16dp
 * clear of the parent's top and bottom edges.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ReaderViewSpacedConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainTopBandRef: ConstrainScope) {
        with(constrainTopBandRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            linkTo(parent.top, parent.bottom,topMargin = 16.dp, bottomMargin = 16.dp)

        }
    }
}
