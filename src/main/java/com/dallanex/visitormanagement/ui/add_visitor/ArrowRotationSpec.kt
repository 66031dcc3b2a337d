/*
 * Gives the card arrow's rotation a 450 ms tween, the same length as the card's expand and
 * collapse animations.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable

/** Transition spec for the rotation of a visitor card's arrow. */
internal object ArrowRotationSpec {

    /**
     * segment is not read, so opening and closing rotate at the same speed.
     */
    @Composable
    @UiComposable
    operator fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> =
        tween(durationMillis = 450)
}
