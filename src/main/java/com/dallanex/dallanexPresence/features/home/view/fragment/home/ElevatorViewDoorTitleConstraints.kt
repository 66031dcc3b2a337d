/*
 * Keeps a composable level with the open-door title text, its top and bottom linked to the title's
 * edges so it centers vertically on it, and inset 16.dp from the parent's end.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ElevatorViewDoorTitleConstraints(
    private val openDoorTitleTxt: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(openDoorTitleTxt.top)
            bottom.linkTo(openDoorTitleTxt.bottom)
            end.linkTo(parent.end, 16.dp)
        }
    }
}
