/*
 * Constraint block that pins all four edges of an element to a referenced slider, so the element
 * matches the slider's bounds.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class SliderFillConstraints(private val slider: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        // No margins are given, so each edge lies exactly on the matching slider edge, and the
        // element covers the same area as the slider.
        constrainScope.bottom.linkTo(slider.element.bottom)
        constrainScope.top.linkTo(slider.element.top)
        constrainScope.start.linkTo(slider.element.start)
        constrainScope.end.linkTo(slider.element.end)
    }
}
