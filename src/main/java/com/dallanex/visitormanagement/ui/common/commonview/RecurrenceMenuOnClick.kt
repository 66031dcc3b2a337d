/*
 * Opens the recurrence menu on click, but only when there is at least one item; it only ever sets
 * the flag to true, never to false.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.runtime.MutableState

private class RecurrenceMenuOnClick(
    private val menuItems: List<String>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (menuItems.isNotEmpty()) expanded.value = true
    }
}
