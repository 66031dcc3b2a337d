/*
 * Anchors a composable near the parent's bottom-start corner, 16.dp from the start and 36.dp from
 * the bottom.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ElevatorViewFooterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, 16.dp)
            bottom.linkTo(parent.bottom, 36.dp)
        }
    }
}
