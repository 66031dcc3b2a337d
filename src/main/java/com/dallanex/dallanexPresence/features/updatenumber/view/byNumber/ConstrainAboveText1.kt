/*
 * Pins a composable's top, start and end to the parent and its bottom to text1's top, so it fills
 * the space above text1 and is centred horizontally.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAboveText1(
    private val text1: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(text1.top)
    }
}
