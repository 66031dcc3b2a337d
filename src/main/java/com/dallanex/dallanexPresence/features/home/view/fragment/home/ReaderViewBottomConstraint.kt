/*
 * Constraint lambda that centres a composable between both sides of its ConstraintLayout parent
 * and pins its bottom 8dp above the parent's bottom edge.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ReaderViewBottomConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainTopBandRef: ConstrainScope) {
        with(constrainTopBandRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom,margin = 8.dp)
        }
    }
}
