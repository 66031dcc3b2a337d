/*
 * Constraint block that places an element 24 dp below the divider. It spans the parent's width,
 * flush at the start and inset 11 dp at the end.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class SliderBelowDividerConstraints(
    private val dividerLine: Ref.ObjectRef<ConstrainedLayoutReference>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // The divider reference is read from the Ref only when this block runs, so the Ref must
        // hold it by then.
        constrainScope.top.linkTo(anchor = dividerLine.element.bottom, margin = 24.dp)
        constrainScope.start.linkTo(anchor = constrainScope.parent.start, margin = 0.dp)
        constrainScope.end.linkTo(anchor = constrainScope.parent.end, margin = 11.dp)
    }
}
