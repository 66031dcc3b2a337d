/*
 * Centres the logo vertically by linking its top and bottom to the parent, and places its start
 * 16dp from the parent's start.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DrawerHeaderLogoConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
        ref.bottom.linkTo(ref.parent.bottom)
        ref.start.linkTo(ref.parent.start, margin = 16.dp)
    }
}
