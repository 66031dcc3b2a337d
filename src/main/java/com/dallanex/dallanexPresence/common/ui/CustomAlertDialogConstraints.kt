/*
 * Constrains an element to span the parent's width, from the parent's top down to the top of the
 * heading reference.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CustomAlertDialogConstraints constructor(
	private val headingLayout: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

	override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
		this.start.linkTo(parent.start)
		this.end.linkTo(parent.end)
		this.top.linkTo(parent.top)
		// With both top and bottom linked, the element is centered vertically in the space above
		// the heading.
		this.bottom.linkTo(headingLayout.top)
	}
}
