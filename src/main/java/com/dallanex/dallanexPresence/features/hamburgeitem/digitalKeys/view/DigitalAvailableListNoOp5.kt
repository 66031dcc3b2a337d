/*
 * Singleton no-argument callback; calling invoke does nothing and returns Unit.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

object DigitalAvailableListNoOp5 : () -> Unit {
    override fun invoke() {}
}
