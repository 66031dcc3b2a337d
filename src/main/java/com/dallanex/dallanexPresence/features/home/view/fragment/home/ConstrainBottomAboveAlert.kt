/*
 * Anchors a child's bottom edge to an alert view's top and centres it horizontally in the parent.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomAboveAlert(
    private val alertBottomView: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            // The -40dp margin asks for the bottom to sit 40dp below the alert's top, overlapping
            // it, not above it.
            bottom.linkTo(alertBottomView.top, margin = (-40).dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
