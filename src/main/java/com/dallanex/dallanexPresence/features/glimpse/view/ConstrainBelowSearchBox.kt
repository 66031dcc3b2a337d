/*
 * Constraint block that anchors a composable below the search box and stretches it between the
 * parent's start and end edges.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowSearchBox(
    private val searchBox: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(searchBox) {
            // `bottom` comes from the search box reference via `with`.
            scope.top.linkTo(bottom)
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
        }
    }
}
