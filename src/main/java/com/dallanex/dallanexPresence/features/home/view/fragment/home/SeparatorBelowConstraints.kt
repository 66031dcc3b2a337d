package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element placed below the separator: its top is linked to the bottom of
 * [seperator], its bottom to the parent's bottom, and its start to the parent's start with a
 * -8.dp margin.
 */
class SeparatorBelowConstraints(private val seperator: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
        override fun invoke(its: ConstrainScope) {
            with(its) {
                // This mirrors SeparatorConstraints: the element starts at the separator's bottom
                // and runs to the parent's bottom.
                top.linkTo(seperator.bottom)
                bottom.linkTo(parent.bottom)
                // This (-8).dp must stay equal to the offset in SeparatorConstraints to keep both
                // elements on one vertical line.
                start.linkTo(parent.start, (-8).dp)
            }
        }
    }
