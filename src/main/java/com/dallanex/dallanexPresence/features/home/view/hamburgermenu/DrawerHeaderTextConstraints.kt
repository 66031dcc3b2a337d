/*
 * Links the title's top and bottom to the logo's, which centres it on the logo. Its start is
 * offset 60dp from the parent, so it does not depend on the logo's width.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DrawerHeaderTextConstraints(
    private val appLogo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(appLogo.top)
        ref.bottom.linkTo(appLogo.bottom)
        ref.start.linkTo(ref.parent.start, margin = 60.dp)
    }
}
