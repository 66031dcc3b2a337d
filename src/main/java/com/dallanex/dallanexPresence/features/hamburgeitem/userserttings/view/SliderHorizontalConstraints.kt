/*
 * Constraint block that spans an element across the slider's width and places it vertically in the
 * band from 32dp below the slider's top down to its bottom.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class SliderHorizontalConstraints(private val slider: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(slider.element.start)
        constrainScope.end.linkTo(slider.element.end)
        // The top anchor has a 32dp margin and the bottom has none, so the element is centered in
        // the band that begins 32dp below the slider's top and ends at its bottom.
        constrainScope.top.linkTo(slider.element.top, 32.dp)
        constrainScope.bottom.linkTo(slider.element.bottom)
    }
}
