package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the view 60dp below the display text, centered horizontally in the parent
internal class ValidateUserDisplayTvLambda(
    private val displayTv: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Linking both start and end to the parent centres the view. The 60dp margin applies only to
     * the top link.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(displayTv.bottom, 60.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
