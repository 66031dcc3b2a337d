/*
 * Draws the bold white label for a dialog's yes button from the string given at construction, and
 * keeps it to a single line.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dallanex.dallanexPresence.R

internal class YesButtonBoldLabel(private val yesBtn: String) {
    @Composable
    fun RowScope.Label() {
        // With maxLines = 1 a long label does not wrap, and the extra text is clipped by Text's
        // default overflow instead of ending in an ellipsis; Label must be called inside a
        // RowScope.
        Text(yesBtn, maxLines = 1, style = TextStyle(fontSize = 14.scaledSp, fontWeight = FontWeight.Bold, color = pureWhite, fontFamily = FontFamily(Font(R.font.avenir_heavy)), letterSpacing = 0.scaledSp))
    }
}
