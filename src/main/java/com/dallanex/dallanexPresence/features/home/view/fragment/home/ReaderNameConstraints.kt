/*
 * Places a composable between two sibling references, centred horizontally in the parent. It sits
 * 12 dp below tapToUnlockTxt and 12 dp above readeName, and both references must come from the
 * same ConstraintLayout.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReaderNameConstraints(private val tapToUnlockTxt: ConstrainedLayoutReference,
    private val readeName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs
            .apply {
                top.linkTo(tapToUnlockTxt.bottom, margin = 12.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Linking both top and bottom centres it vertically in the gap between the two
                // references.
                bottom.linkTo(readeName.top, margin = 12.dp)
            }
    }
}
