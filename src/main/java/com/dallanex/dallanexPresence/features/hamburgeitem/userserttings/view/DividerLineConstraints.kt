/*
 * Compose ConstraintLayout constraint block that places an element 16dp below a referenced divider
 * and 16dp in from the parent's start edge.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class DividerLineConstraints(private val dividerLine: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        // The divider reference is read through the ObjectRef only when invoked, so it must hold a
        // created reference by then.
        constrainScope.top.linkTo(dividerLine.element.bottom, 16.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
    }
}
