/*
 * Stateless singleton constraint that pins a child to the parent's top and centers it horizontally
 * between start and end.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope

internal object ValidateUserTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
    }
}
