package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

/**
 * An empty action for a callback slot where no work is needed.
 */
object ConfirmPinSetPinEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
