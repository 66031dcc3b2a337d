/*
 * Sets the ends of a vertical chain: it starts at topView's bottom edge and ends at
 * alertBottomView's top, so the chained items fill the gap between those two views.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalChainScope

internal class HomeFragmentVerticalChainConstraints(
    private val topView: ConstrainedLayoutReference,
    private val alertBottomView: ConstrainedLayoutReference
) : (VerticalChainScope) -> Unit {
    override fun invoke(scope: VerticalChainScope) {
        scope.apply {
            top.linkTo(topView.bottom)
            bottom.linkTo(alertBottomView.top)
        }
    }
}
