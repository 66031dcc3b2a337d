/*
 * Anchors a vertical chain's top and bottom to the parent's edges, so its elements are laid out
 * within the parent's full height.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.VerticalChainScope

private object VerticalChainTopBottom : (VerticalChainScope) -> Unit {
    override fun invoke(verticalChain: VerticalChainScope) {
        verticalChain.top.linkTo(verticalChain.parent.top)
        verticalChain.bottom.linkTo(verticalChain.parent.bottom)
    }
}
