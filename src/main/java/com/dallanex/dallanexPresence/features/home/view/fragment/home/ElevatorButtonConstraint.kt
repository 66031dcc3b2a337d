/*
 * Constrains a composable to span the parent's width less 16dp on each side, and to sit vertically
 * between the bottom of openDoorTitleTxt and 5dp above the top of elevatorButton.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class ElevatorButtonConstraint(
    private val openDoorTitleTxt: ConstrainedLayoutReference,
    private val elevatorButton: ConstrainedLayoutReference
) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(openDoorTitleTxt.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
        constrainScope.bottom.linkTo(elevatorButton.top, margin = 5.dp)
        // fillToConstraints stretches the width to the gap left by the start and end links,
        // instead of using the content's own width.
        constrainScope.width =
            Dimension.fillToConstraints
    }
}
