/*
 * Constraint that centres an element horizontally and places it between two sibling references:
 * 12dp below the first reference's bottom and 12dp above the second reference's top.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReaderViewNameConstraint(val tapToUnlockTxt: ConstrainedLayoutReference, val readeName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainTopBandRef: ConstrainScope) {
        with(constrainTopBandRef) {
            top.linkTo(tapToUnlockTxt.bottom,margin = 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Because both top and bottom are linked, the element sits centred in the gap between
            // the two references.
            bottom.linkTo(readeName.top,margin = 12.dp)
        }
    }
}
