/*
 * Anchors a composable to the parent's bottom edge and stretches it between the parent's start and
 * end.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FillWidthAtBottom :(ConstrainScope) -> Unit{
    override fun invoke(constraint: ConstrainScope) {
        constraint.bottom.linkTo(constraint.parent.bottom)
        constraint.end.linkTo(constraint.parent.end)
        constraint.start.linkTo(constraint.parent.start)
        // Without fillToConstraints the width would stay at content size and just be centered
        // between the start and end links.
        constraint.width = Dimension.fillToConstraints
    }
}
