/*
 * A function object that flips expandedField[index]. Because the list is snapshot state, any
 * composable reading that entry recomposes.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ToggleCardExpanded(
    private val expandedField: SnapshotStateList<Boolean>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // true becomes false and false becomes true. An index outside the list throws.
        expandedField[index] = !expandedField[index]
    }
}
