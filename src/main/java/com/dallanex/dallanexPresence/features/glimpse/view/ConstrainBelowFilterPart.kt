/*
 * Constraint block that pins a composable directly beneath the filter part and stretches it across
 * the parent's full width.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowFilterPart(
    private val filterPart: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(filterPart) {
            // Inside `with`, `bottom` is the filter part's bottom anchor.
            scope.top.linkTo(bottom)
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
        }
    }
}
