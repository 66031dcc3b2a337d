/*
 * Pins an element to the parent's bottom and stretches it edge to edge with no margins. Without a
 * top link, its height comes from its content.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ElevatorFillParentConstraints :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope): Unit = with(constraintScope) {
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        width = Dimension.fillToConstraints
    }
}
