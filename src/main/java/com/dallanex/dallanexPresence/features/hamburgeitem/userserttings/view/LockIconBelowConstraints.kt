/*
 * Constraint block that places an element 16dp below a referenced lock icon and centers it
 * horizontally within the parent.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class LockIconBelowConstraints(private val lockIcon: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(lockIcon.element.bottom, 16.dp)
        // Start and end are both linked to the parent with no margin, and this pair is what
        // centers the element horizontally.
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
