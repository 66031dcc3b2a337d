package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Anchors [constrainAs] below [topView] and stretches it between the parent's start and end. */
class ConstrainBelowTopViewSecond(
    private val topView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Same links as ConstrainBelowTopView. With no bottom link, the height follows the content.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(topView.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
