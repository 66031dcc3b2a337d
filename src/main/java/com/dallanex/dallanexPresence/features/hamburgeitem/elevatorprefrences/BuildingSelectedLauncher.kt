/*
 * An index-taking callback that ignores the index and, in a new coroutine on the given scope,
 * passes "Building" to onDone.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BuildingSelectedLauncher(
    private val scope: CoroutineScope,
    private val onDone: (String) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch { onDone("Building") }
    }
}
