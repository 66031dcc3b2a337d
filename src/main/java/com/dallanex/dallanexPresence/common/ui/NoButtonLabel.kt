/*
 * Draws the given no-button text in black, in the heavy font at size 14, with letter spacing set
 * to zero.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

@Composable
private fun NoButtonLabel(
    noBtn: String
) {
    // The 8 dp end padding leaves a gap after the label. Color and size are passed directly, so
    // they take precedence over the style, which only sets letter spacing.
    Text(
        modifier = Modifier.padding(end = 8.dp),
        text = noBtn,
        color = Color.Black,
        fontSize = 14.scaledSp,
        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
        style = TextStyle(
            letterSpacing = 0.scaledSp
        )
    )
}
