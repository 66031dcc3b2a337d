/*
 * Stateless constraint block that pins a composable's top to the parent's top and its start and
 * end to the parent's edges, which centres it horizontally.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
