/*
 * Pins a composable to the parent's top, bottom and end, 16dp in from the end, so that with both
 * vertical links it sits vertically centred against the end edge.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object AlertBottomEndConstraint : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)

    }
}
