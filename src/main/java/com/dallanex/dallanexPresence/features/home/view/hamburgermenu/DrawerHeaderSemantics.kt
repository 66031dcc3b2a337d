/*
 * A semantics block that assigns the given ConstraintLayout Measurer to the node's
 * designInfoProvider property and sets no other semantics property.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DrawerHeaderSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
