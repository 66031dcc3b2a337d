package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element placed between the increase and decrease icons.
 *
 * ### Features:
 * - Anchors the element to the bottom of the increase icon and the top of the decrease icon.
 * - Links its start to the parent's start with a -6.dp margin.
 *
 * ### Usage:
 * Applied through `constrainAs()` in Jetpack Compose's ConstraintLayout.
 *
 * @property increaseIcon The reference for the increase icon element.
 * @property decreaseIcon The reference for the decrease icon element.
 */
class IconsConstraints(private val increaseIcon: ConstrainedLayoutReference, private val decreaseIcon: ConstrainedLayoutReference) : Function1<ConstrainScope,
        Unit> {
    override fun invoke(its: ConstrainScope) {
        with(its) {
            // With its top under increaseIcon and its bottom above decreaseIcon, the element is
            // placed in the gap between the two icons.
            top.linkTo(increaseIcon.bottom)
            bottom.linkTo(decreaseIcon.top)
            // This start offset is (-6).dp, which differs from the (-8).dp used by both separator
            // constraint classes. Keep that in mind when aligning these elements.
            start.linkTo(parent.start, (-6).dp)
        }
    }
}
