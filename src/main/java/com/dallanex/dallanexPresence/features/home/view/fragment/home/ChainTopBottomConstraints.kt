package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.VerticalChainScope

/**
 * Constraints for a vertical chain: links the chain's top to the parent's top
 * and the chain's bottom to the parent's bottom.
 */
object ChainTopBottomConstraints: Function1<VerticalChainScope, Unit> {
    override fun invoke(its: VerticalChainScope) {
        with(its) {
            // Both chain ends are pinned to the parent, so the chain's elements are laid out
            // within the parent's full height.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
