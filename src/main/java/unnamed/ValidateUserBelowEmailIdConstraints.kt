/*
 * Places a ConstraintLayout child directly under the given reference, with no margin, and aligns
 * it to the parent's start edge.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ValidateUserBelowEmailIdConstraints(private val emailIdEd: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(emailIdEd.bottom)
        p1.start.linkTo(p1.parent.start)

    }
}
