/*
 * ConstraintLayout constraint block that places a composable directly below the inTime reference
 * and lines up its start edge with inTime's start.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TimePickerBelowInTimeConstraint(
    private val inTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(inTime.bottom)
        scope.start.linkTo(inTime.start)
    }
}
