/*
 * Pins a ConstraintLayout child's top to the bottom of the given reference and its start edge to
 * the parent's start.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ValidateUserBelowEmailAddressConstraints(private val emailAddressTv: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(emailAddressTv.bottom)
        p1.start.linkTo(p1.parent.start)

    }
}
