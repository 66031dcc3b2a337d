package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element placed above the separator: its top is linked to the parent's top,
 * its bottom to the top of [seperator], and its start to the parent's start with a -8.dp margin.
 *
 * @property seperator Reference to the separator element for constraint linking.
 */
class SeparatorConstraints(private val seperator: ConstrainedLayoutReference) : Function1<ConstrainScope,
        Unit> {
    override fun invoke(its: ConstrainScope) {
        with(its) {
            top.linkTo(parent.top)
            // This uses the same (-8).dp start offset as SeparatorBelowConstraints, which keeps
            // the elements above and below the separator aligned. Change both together.
            start.linkTo(parent.start, (-8).dp)
            // The bottom is anchored to the separator's top, so this element's vertical span ends
            // where the separator begins.
            bottom.linkTo(seperator.top)
        }
    }
}
