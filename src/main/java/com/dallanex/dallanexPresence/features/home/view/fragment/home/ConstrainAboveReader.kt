/*
 * Places a layout child between the bottom of a reader view and the top of an alert view, centred
 * horizontally in the parent. It has the ConstrainScope lambda shape that constraint blocks take.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAboveReader(
    private val alertBottomView: ConstrainedLayoutReference,
    private val readerView: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            bottom.linkTo(alertBottomView.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Linking both top and bottom centres the item vertically in the gap between the two
            // references.
            top.linkTo(readerView.bottom)
        }
    }
}
