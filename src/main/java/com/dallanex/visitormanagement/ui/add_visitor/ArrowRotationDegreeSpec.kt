/*
 * Supplies the animation spec for a transition driven by a boolean state: every segment animates
 * its float value over a 450 ms tween.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal object ArrowRotationDegreeSpec : @Composable ((Transition.Segment<MutableState<Boolean>>) -> FiniteAnimationSpec<Float>) {
    /**
     * The segment is ignored, so opening and closing share the same 450 ms timing.
     */
    @Composable
    override fun invoke(segment: Transition.Segment<MutableState<Boolean>>) = tween<Float>(durationMillis = 450)
}
