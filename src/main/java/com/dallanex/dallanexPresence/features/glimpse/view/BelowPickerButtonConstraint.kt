/*
 * Constraint block for ConstraintLayout that puts the element's top flush against the picker
 * button's bottom, with no margin, and stretches it between the parent's start and end edges.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element below [buildingPickerBtn], spanning the parent's start and end.
 */
public class BelowPickerButtonConstraint(
  private val buildingPickerBtn: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(buildingPickerBtn.bottom)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
  }
}
