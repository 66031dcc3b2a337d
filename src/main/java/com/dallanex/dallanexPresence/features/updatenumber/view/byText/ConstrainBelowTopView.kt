/*
 * Constraint lambda that puts a composable's top at topView's bottom and pins its start and end to
 * the parent's edges.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Anchors the block below the top view, spanning the parent's width. */
internal class ConstrainBelowTopView(
    private val topView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // No bottom link is made, so the block is placed only from above.
        constrainAs.top.linkTo(topView.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
