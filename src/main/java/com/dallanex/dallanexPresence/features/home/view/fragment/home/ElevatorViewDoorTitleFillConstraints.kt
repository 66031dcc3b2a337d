/*
 * Places a composable 16.dp below the open-door title text and stretches it across the parent,
 * 16.dp in from each side.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ElevatorViewDoorTitleFillConstraints(
    private val openDoorTitleTxt: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(openDoorTitleTxt.bottom, 16.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            // fillToConstraints sets the width to the span between the two horizontal links, so a
            // 360.dp parent gives 360 - 16 - 16 = 328.dp, not the content's own width.
            width = Dimension.fillToConstraints
        }
    }
}
