/*
 * A no-argument callback that reports a building selection by passing "Building" to onDone.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

class BuildingSelectedCallback(
    private val onDone: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDone("Building")
    }
}
