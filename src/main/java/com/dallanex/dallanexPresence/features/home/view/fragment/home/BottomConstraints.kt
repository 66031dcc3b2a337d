/*
 * A reusable constrainAs block that centres a composable horizontally in its ConstraintLayout
 * parent and pins its bottom 4 dp above the parent's bottom edge.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs
            .apply {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom, margin = 4.dp)
            }
    }
}
