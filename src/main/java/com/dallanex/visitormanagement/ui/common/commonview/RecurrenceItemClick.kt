/*
 * Handles a tap on one recurrence menu entry: it reports the entry's label first, then flips the
 * shared expanded flag, so an open menu closes after a choice.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.runtime.MutableState

private class RecurrenceItemClick(
    private val onValueChange: (String) -> Unit,
    private val label: String,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onValueChange(label)
        expanded.value = !expanded.value
    }
}
