package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/*
 * Pins the element to the top of the parent, aligned with the start of the out-time button.
 */
internal class OutTimeBtnConstraints(private val outTimeBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Only top and start are linked, so nothing stretches or centers the element horizontally.
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(outTimeBtn.start)
    }
}
