/*
 * Constraint lambda that links a composable's top, start and end to the parent and its bottom to
 * text1's top, so it sits above that reference.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Anchors the block to parent bounds and constrains bottom to text. */
internal class ConstrainBottomToText(
    private val text1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With both top and bottom linked, the block sits between the parent top and text1,
        // centered by default bias.
        constrainAs.bottom.linkTo(text1.top)
    }
}
