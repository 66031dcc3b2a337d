/*
 * Constraint block that puts a composable 16dp below the reference held in dividerLine2 and 16dp
 * in from the parent's end. The holder's element is read only when the block runs.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ConstrainBelowDivider(
    private val dividerLine2: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(dividerLine2.element.bottom, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
    }
}
