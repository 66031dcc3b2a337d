/*
 * Constraint block that places an element 16dp past the end edge of a referenced lock icon,
 * vertically centered on that icon.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class LockIconConstraints(private val lockIcon: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Top and bottom are linked to the icon's own top and bottom, which centers this element
        // within the icon's height.
        constrainScope.top.linkTo(lockIcon.element.top)
        constrainScope.bottom.linkTo(lockIcon.element.bottom)
        constrainScope.start.linkTo(lockIcon.element.end, 16.dp)
    }
}
