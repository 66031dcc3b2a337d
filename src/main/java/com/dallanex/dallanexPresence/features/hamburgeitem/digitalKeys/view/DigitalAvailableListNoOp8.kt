/*
 * Stateless singleton that satisfies () -> Unit and does nothing when invoked.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

object DigitalAvailableListNoOp8 : () -> Unit {
    override fun invoke() {}
}
