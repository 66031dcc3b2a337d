/*
 * Index-taking variant of the menu opener: it sets the shared expanded flag to true when the item
 * list is non-empty and otherwise leaves it unchanged.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.runtime.MutableState

private class RecurrenceMenuOnIndex(
    private val menuItems: List<String>,
    private val expanded: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (menuItems.isNotEmpty()) expanded.value = true
    }
}
