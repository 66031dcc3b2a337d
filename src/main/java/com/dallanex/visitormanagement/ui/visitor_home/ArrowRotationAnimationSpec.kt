/*
 * Gives arrow rotation transitions a fixed 450 ms tween.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * The segment is ignored, so expanding and collapsing animate for the same time.
 */
@Composable
private fun ArrowRotationAnimationSpec(it: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> =
    tween<Float>(durationMillis = 450)
