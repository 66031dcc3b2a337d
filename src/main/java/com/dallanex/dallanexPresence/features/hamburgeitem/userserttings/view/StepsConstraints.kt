/*
 * Constraint block that aligns an element's end with the end of the stepsPo reference and takes
 * its vertical position from the slider.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class StepsConstraints(private val stepsPo: Ref.ObjectRef<ConstrainedLayoutReference>, private val slider: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(stepsPo.element.end)
        // The vertical placement uses the same rule as the other slider blocks: the element is
        // centered between 32dp below the slider's top and the slider's bottom.
        constrainScope.top.linkTo(slider.element.top, 32.dp)
        constrainScope.bottom.linkTo(slider.element.bottom)
    }
}
