/*
 * Pins a composable to the parent's top, start and bottom, 16dp in from the start.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object AlertBottomStartConstraint : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        // The 5dp bottom margin shrinks the centring span, so the item sits about 2.5dp above true
        // vertical centre.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 5.dp)

    }
}
