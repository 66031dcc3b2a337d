package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Anchors [constrainAs] below [topView] and stretches it between the parent's start and end. */
class ConstrainBelowTopView(
    private val topView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Top links to the view's bottom with the default zero margin, so any gap must come from
     * padding.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(topView.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
