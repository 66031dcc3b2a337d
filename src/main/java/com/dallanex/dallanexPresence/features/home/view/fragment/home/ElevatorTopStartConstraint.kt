/*
 * Anchors a composable near the parent's top-start corner, 8dp down and 16dp in; with no end or
 * bottom link it keeps its content size.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

/** Constraints */
internal object ElevatorTopStartConstraint : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 8.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)

    }
}
