/*
 * Positions a composable just right of the back-arrow reference, 5.dp from its end edge, with top
 * and bottom linked to the arrow's so it centers vertically on it.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ElevatorViewBackArrowConstraints(
    private val backBtnArrow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(backBtnArrow.end, 5.dp)
            bottom.linkTo(backBtnArrow.bottom)
            top.linkTo(backBtnArrow.top)
        }
    }
}
