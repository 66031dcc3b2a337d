/*
 * Pins a composable's top, start and end edges to its parent inside a ConstraintLayout constrain
 * block, leaving the bottom unconstrained.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParent: (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
