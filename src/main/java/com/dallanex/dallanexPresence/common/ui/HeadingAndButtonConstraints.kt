/*
 * Constraint block that stretches an element horizontally across the parent and vertically from
 * the heading's bottom to the bottom button's top.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HeadingAndButtonConstraints(
    private val heading: ConstrainedLayoutReference,
    private val bottomButton: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(heading.bottom)
        constrainAs.bottom.linkTo(bottomButton.top)
        // fillToConstraints sizes both axes to the span between the linked anchors, so the element
        // takes all the room between heading and button.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
