/*
 * Another shared no-op callback whose invoke has no effect at all.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

internal object NoOpAction9: () -> Unit {
    override fun invoke() {
    }
}
