package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/*
 * Places the element below the out-time reference, 16dp after the in-time button, up to the parent end.
 */
internal class InTimeConstraints(private val outTime: ConstrainedLayoutReference, private val inTimeBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(outTime.bottom)
        // With both start and end linked, the element is centered in the span between 16dp past
        // inTimeBtn's end and the parent end.
        p1.start.linkTo(inTimeBtn.end, margin = 16.dp)
        p1.end.linkTo(p1.parent.end)
    }
}
