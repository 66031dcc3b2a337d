/*
 * Builds row content that shows a floor string as hint-styled text in the theme's secondary
 * colour.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.dallanex.visitormanagement.ui.common.theam.hint

/**
 * The string is captured once and shown as given, with no formatting.
 */
@Composable
private fun CardOptionsFloorText(ksElevatorFloor: String): @Composable (RowScope.() -> Unit) = {
    Text(
        text = ksElevatorFloor,
        style = hint.copy(color = MaterialTheme.colors.secondary)
    )
}
