/*
 * ConstraintLayout constraint block that places an element right below the given label and links
 * its start and end to the parent's edges.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GlimpseZoneLabelConstraints(
    private val label: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // The top links to the label's bottom with no margin.
        constrainScope.top.linkTo(label.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
