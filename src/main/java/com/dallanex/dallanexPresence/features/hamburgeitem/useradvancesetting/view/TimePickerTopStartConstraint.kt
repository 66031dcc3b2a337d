/*
 * Constraint block that pins a composable to its parent's top-start corner in a ConstraintLayout.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.constraintlayout.compose.ConstrainScope

internal class TimePickerTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
