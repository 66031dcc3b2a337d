/*
 * Constraints for the reader view, which keep its end 5 dp inside the parent's end.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReaderViewConstraintLambda(val readerTile: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end, 5.dp)
        // The view sits between parent top and readerTile's top with 8 dp margins, and bias 0f
        // pins it to the top of that span.
        it.linkTo(it.parent.top, readerTile.top, 8.dp, 8.dp, bias = 0f)
    }
}
