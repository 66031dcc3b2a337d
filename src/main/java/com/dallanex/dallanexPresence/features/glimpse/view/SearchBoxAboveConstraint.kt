package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Links the bottom to the top of [searchBox] with a negative margin. */
public class SearchBoxAboveConstraint(private val searchBox: ConstrainedLayoutReference) :
  Function1<ConstrainScope, Unit> {

  override fun invoke(constrainAs: ConstrainScope) {
    // The negative margin puts this bottom 72dp below the search box top, so the two overlap by
    // 72dp.
    constrainAs.bottom.linkTo(searchBox.top, margin = -(72.dp))
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
  }
}
