/*
 * Constraint block that places an element 41dp in from the slider's start edge, vertically in the
 * band from 32dp below the slider's top to its bottom.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class SliderLeadingConstraints(private val slider: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        // Only the start edge is linked, so the element keeps a fixed 41dp inset and does not
        // stretch across the slider.
        constrainScope.start.linkTo(slider.element.start, 41.dp)
        constrainScope.top.linkTo(slider.element.top, 32.dp)
        constrainScope.bottom.linkTo(slider.element.bottom)
    }
}
