/*
 * A stateless no-op callback, usable wherever a () -> Unit is needed.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

object DigitalAddedListEmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
