/*
 * Places a ConstraintLayout child directly under the given reference; its start and end both link
 * to the parent, so it is centered horizontally.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ValidateUserBelowMobileNumConstraints(private val mobileNumTv: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(mobileNumTv.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)

    }
}
