package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the view below the mobile number field, aligned to the parent's start
internal class ValidateUserMobileNumLambda(
    private val mobileNumEd: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Top sits directly under the field with no margin. The end is left unconstrained.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(mobileNumEd.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
