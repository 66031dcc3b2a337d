/*
 * Places a layout child between the bottom of a top view and the top of an elevator view, spanning
 * the parent horizontally, as a reusable ConstrainScope block.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBetweenTopAndElevator(
    private val topView: ConstrainedLayoutReference,
    private val elevatorView: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(topView.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With both vertical edges linked, the item is centred in the space left between the
            // two references.
            bottom.linkTo(elevatorView.top)
        }
    }
}
