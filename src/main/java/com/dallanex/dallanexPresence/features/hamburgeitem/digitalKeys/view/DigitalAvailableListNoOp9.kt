/*
 * Singleton no-argument callback whose invoke body is empty, so calls have no effect.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

object DigitalAvailableListNoOp9 : () -> Unit {
    override fun invoke() {}
}
