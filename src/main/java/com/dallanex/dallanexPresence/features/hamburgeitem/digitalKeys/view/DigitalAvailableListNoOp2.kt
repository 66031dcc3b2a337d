/*
 * Singleton no-argument callback whose invoke returns at once with no effect.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

object DigitalAvailableListNoOp2 : () -> Unit {
    override fun invoke() {}
}
