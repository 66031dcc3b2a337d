/*
 * A shared no-argument callback that does nothing, for handlers needing no action.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

object NoOp : () -> Unit {
    override fun invoke() {
    }
}
