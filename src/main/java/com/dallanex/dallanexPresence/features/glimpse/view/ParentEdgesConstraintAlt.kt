/*
 * Constraint block that pins an element to the parent's top and stretches it between the parent's
 * start and end, leaving its bottom free.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope

/** Same constraints as [ParentEdgesConstraint]. */
public class ParentEdgesConstraintAlt : Function1<ConstrainScope, Unit> {

  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
  }
}
