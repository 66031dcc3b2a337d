package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element aligned with the increase and decrease icons.
 *
 * This layout aligns the element:
 * - Vertically from the top of the given [increaseIcon] reference
 *   to the bottom of the [decreaseIcon] reference.
 * - Horizontally starting 14.dp after the end of the [seperator2] reference.
 *
 * @property increaseIcon Reference to the increase icon layout element.
 * @property seperator2 Reference to the second separator element.
 * @property decreaseIcon Reference to the decrease icon layout element.
 */
class IncreaseIconConstraints(private val increaseIcon: ConstrainedLayoutReference, private val seperator2: ConstrainedLayoutReference,private val decreaseIcon: ConstrainedLayoutReference) : Function1<ConstrainScope,
        Unit> {
    override fun invoke(its: ConstrainScope) {
        with(its){
            // The element spans from increaseIcon's top to decreaseIcon's bottom, covering both
            // icons together. It therefore sits on the vertical center of the icon pair.
            top.linkTo(increaseIcon.top)
            // The element is placed 14.dp right of seperator2's end. There is no end link, so its
            // horizontal position depends only on seperator2.
            start.linkTo(seperator2.end,14.dp)
            bottom.linkTo(decreaseIcon.bottom)
        }
    }
}
