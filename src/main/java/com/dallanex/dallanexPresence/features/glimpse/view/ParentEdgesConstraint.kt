package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope

/** Links top, start and end to the parent's top, start and end. */
public class ParentEdgesConstraint : Function1<ConstrainScope, Unit> {

  override fun invoke(constrainAs: ConstrainScope) {
    // Bottom stays unlinked, so vertical position comes from the top edge alone.
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
  }
}
