/*
 * Menu item callback that first clears expandedState, then passes its stored index to
 * onMenuItemClick.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.MutableState

internal class CardOptionsItemClick(private val onMenuItemClick: (Int) -> Unit, private val index: Int, private val expandedState: MutableState<Boolean>):() -> Unit {
    override fun invoke() {
        expandedState.value = false
        onMenuItemClick(index)
    }

}
