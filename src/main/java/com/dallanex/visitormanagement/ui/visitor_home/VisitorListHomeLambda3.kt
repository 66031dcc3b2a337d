/*
 * Renders the fixed text "Add Visitor" in the theme's surface colour and default font.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * Label content of the 'Add Visitor' button
 */
@Composable
fun RowScope.VisitorListHomeLambda3() {
    // The RowScope receiver means this can only be called inside a row-scoped content block, such
    // as a button's content.
    Text(
        text = "Add Visitor",
        color = MaterialTheme.colors.surface,
        fontFamily = FontFamily.Default
    )
}
