/*
 * Puts a ConstraintLayout child right below the given reference and against the parent's start
 * edge, with no margin on either link.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ValidateUserBelowLogoConstraints(private val logoIv: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {

        p1.top.linkTo(logoIv.bottom)
        p1.start.linkTo(p1.parent.start)

    }
}
