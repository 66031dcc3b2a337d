package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element placed between the separator and the floor text.
 *
 * Constraints applied:
 * - The top is linked to the parent's bottom and the bottom to the parent's top.
 * - Starts 8.dp after the separator view.
 * - Ends at the start of the floorTxt view.
 */
class FloorTextConstraints(private val seperator: ConstrainedLayoutReference,private val floorTxt: ConstrainedLayoutReference) : Function1<ConstrainScope,
        Unit> {
    override fun invoke(its: ConstrainScope) {
        with(its) {
            top.linkTo(parent.bottom)
            bottom.linkTo(parent.top)
            // Horizontally, the element is confined between 8.dp past the separator's end and
            // floorTxt's start. With no width set, it is positioned within that span.
            start.linkTo(seperator.end,8.dp)
            end.linkTo(floorTxt.start)
        }
    }
}
