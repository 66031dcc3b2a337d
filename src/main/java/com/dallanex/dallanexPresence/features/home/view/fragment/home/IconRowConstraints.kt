/*
 * Links an element's start to the icon reference's end and its end to the health-agreement
 * reference's start, with 16dp top and bottom margins to the parent.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconRowConstraints(private val iconRef: ConstrainedLayoutReference, private val healthAgreementRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(iconRef.end)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            end.linkTo(healthAgreementRef.start)
            // fillToConstraints makes the width span exactly the gap between the two references
            // rather than wrapping content.
            width = Dimension.fillToConstraints
        }
    }
}
