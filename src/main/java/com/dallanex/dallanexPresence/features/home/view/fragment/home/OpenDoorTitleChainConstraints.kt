/*
 * Anchors a vertical chain so that it starts 15dp below the title's top and ends at the parent's
 * bottom. Its items are laid out within that span.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalChainScope

internal class OpenDoorTitleChainConstraints(private val openDoorTitleTxt: ConstrainedLayoutReference) :
    (VerticalChainScope) -> Unit {
    override fun invoke(verticalChainScope: VerticalChainScope) = with(verticalChainScope) {
        top.linkTo(openDoorTitleTxt.top, margin = 15.dp  )
        bottom.linkTo(parent.bottom)
    }
}
