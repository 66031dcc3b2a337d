package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element aligned with the increase and decrease icons at the end of the layout.
 * The element is aligned:
 * - Vertically between [increaseIcon] top and [decreaseIcon] bottom.
 * - Horizontally with its end linked to the parent's end with a -12.dp margin.
 */
class DecreaseIconConstraints(private val increaseIcon: ConstrainedLayoutReference, private val decreaseIcon: ConstrainedLayoutReference) : Function1<ConstrainScope,
        Unit> {
    override fun invoke(its: ConstrainScope) {
        with(its) {
            // This uses the same vertical span as IncreaseIconConstraints, so both elements share
            // one vertical center beside the icons.
            top.linkTo(increaseIcon.top)
            // Only the end is linked, (-12).dp from the parent's end. No start link is set.
            end.linkTo(parent.end,(-12).dp)
            bottom.linkTo(decreaseIcon.bottom)

        }
    }
}
