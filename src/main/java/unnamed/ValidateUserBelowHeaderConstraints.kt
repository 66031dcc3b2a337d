/*
 * Places a ConstraintLayout child 14 dp under the given reference; linking both start and end to
 * the parent, without margins, centers it horizontally.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ValidateUserBelowHeaderConstraints(private val headerTv: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(headerTv.bottom, 14.dp)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)

    }
}
