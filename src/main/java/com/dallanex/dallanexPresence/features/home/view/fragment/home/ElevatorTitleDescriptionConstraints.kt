/*
 * Places an element between the title's bottom and the button's top, 16dp in from each side. With
 * both vertical links set and no fixed height, it wraps its content and sits centred in that gap.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ElevatorTitleDescriptionConstraints(
    private val openDoorTitleTxt: ConstrainedLayoutReference,
    private val elevatorButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope): Unit = with(constraintScope) {
        top.linkTo(openDoorTitleTxt.bottom)
        start.linkTo(parent.start, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
        bottom.linkTo(elevatorButton.top)
        // A 360dp parent leaves 360 - 16 - 16 = 328dp of width.
        width = Dimension.fillToConstraints

    }
}
