/*
 * Places an element at the parent's top, 4dp from the parent's end and 8dp after the given
 * reference's end.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TickIconConstraints(private val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 4.dp)
            // With start and end both linked, the element is centred between the reference and the
            // parent's end.
            start.linkTo(ref.end, margin = 8.dp)
        }
    }
}
