/*
 * A second single shared no-argument callback whose invoke does nothing.
 */
package com.dallanex.visitormanagement.ui.add_visitor

internal object NoOpSecondAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
