/*
 * Builds the accessibility description for one recurrence entry by passing its label, the
 * text-view kind and its position in the list to accessibilityText.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.dallanex.visitormanagement.ui.utility.ScreenView
import com.dallanex.visitormanagement.ui.utility.accessibilityText

private class RecurrenceItemSemantics(
    private val label: String,
    private val index: Int,
    private val menuItems: List<String>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Position is 1-based for listeners: index 0 in a list of 4 items becomes item 1 of 4.
        semantics.contentDescription =
            label.accessibilityText(
                screenView = ScreenView.TEXTVIEW,
                itemNumber = index + 1,
                totalNumber = menuItems.size,
            )
    }
}
