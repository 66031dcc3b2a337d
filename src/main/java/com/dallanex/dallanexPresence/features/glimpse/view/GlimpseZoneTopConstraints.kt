/*
 * ConstraintLayout constraint block that pins an element to the parent's top at topMargin and
 * links its start and end to the parent's edges.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class GlimpseZoneTopConstraints(
    private val topMargin: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // A topMargin of 16.dp leaves a 16 dp gap below the parent's top.
        constrainScope.top.linkTo(constrainScope.parent.top, margin = topMargin)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
