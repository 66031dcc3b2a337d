/*
 * Constraint block, passed to constrainAs, that spans an element across the parent's width and
 * places it under the given heading reference.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BodyConstraints(private val headingLayout: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With top and bottom both linked, the element sits between the heading's bottom and the
        // parent's bottom.
        constrainAs.top.linkTo(headingLayout.bottom, margin = 10.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
