/*
 * Constraint block that places a composable right under the filter view, spanning from the
 * parent's start edge to its end edge.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowFilterView(
    private val filterView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(filterView) {
            // `bottom` here resolves to the filter view's anchor.
            scope.top.linkTo(bottom)
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
        }
    }
}
