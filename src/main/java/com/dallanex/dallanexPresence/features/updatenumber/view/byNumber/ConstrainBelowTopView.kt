/*
 * Places a composable directly below topView and centres it between the parent's start and end.
 * With no bottom link, its height follows its own content.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowTopView(
    private val topView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(topView.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
