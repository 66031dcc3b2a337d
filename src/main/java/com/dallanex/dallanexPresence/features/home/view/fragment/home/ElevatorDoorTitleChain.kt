/*
 * Links a vertical chain's top to the top of openDoorTitleTxt and its bottom to the parent's
 * bottom, so the chained items share the space from that text down to the layout's bottom edge.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalChainScope
import kotlin.jvm.internal.Lambda

/** Constraints */
internal class ElevatorDoorTitleChain(private val openDoorTitleTxt: ConstrainedLayoutReference) : Lambda<Unit>(1),
    Function1<VerticalChainScope, Unit> {
    override operator fun invoke(constrain: VerticalChainScope) {
        constrain.top.linkTo(openDoorTitleTxt.top)
        constrain.bottom.linkTo(constrain.parent.bottom)

    }
}
