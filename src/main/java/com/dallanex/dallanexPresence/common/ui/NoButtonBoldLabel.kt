/*
 * Draws the bold label, in the high-emphasis colour, for a dialog's no button, using the string
 * given at construction.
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

internal class NoButtonBoldLabel(private val noBtn: String) {
    @Composable
    fun RowScope.Label() {
        // Label is an extension on RowScope, so it can only be called inside a row scope such as a
        // Button's content; letter spacing is set to zero.
        Text(noBtn, style = TextStyle(fontSize = 14.scaledSp, fontWeight = FontWeight.Bold, color = highEmphasis,
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            letterSpacing = 0.scaledSp
        ))
    }
}
