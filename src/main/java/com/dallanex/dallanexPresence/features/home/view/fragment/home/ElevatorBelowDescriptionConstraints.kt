/*
 * Positions an element directly below the referenced description and down to the parent's bottom,
 * inset 16dp from the start and 24dp from the end. It is a plain function of ConstrainScope, so it
 * can be handed straight to constrainAs.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ElevatorBelowDescriptionConstraints(private val elevatorDescription: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope): Unit = with(constraintScope) {
        top.linkTo(elevatorDescription.bottom)
        start.linkTo(parent.start, margin = 16.dp)
        end.linkTo(parent.end, margin = 24.dp)
        bottom.linkTo(parent.bottom)
        // Width fills the space between the margins, so a 360dp parent gives 360 - 16 - 24 =
        // 320dp.
        width = Dimension.fillToConstraints
    }
}
