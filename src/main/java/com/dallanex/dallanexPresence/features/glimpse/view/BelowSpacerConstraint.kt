package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the element below [spacer], spanning the parent's start and end. */
public class BelowSpacerConstraint(private val spacer: ConstrainedLayoutReference) :
  Function1<ConstrainScope, Unit> {

  override fun invoke(constrainAs: ConstrainScope) {
    // Vertical placement depends only on the spacer, so resizing the spacer shifts this element.
    constrainAs.top.linkTo(spacer.bottom)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
  }
}
