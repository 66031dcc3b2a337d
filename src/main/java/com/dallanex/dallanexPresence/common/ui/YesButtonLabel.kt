/*
 * Draws the given yes-button text in white, in the heavy font at size 14, with letter spacing set
 * to zero. Unlike the no-button label, it adds no padding.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dallanex.dallanexPresence.R

@Composable
private fun YesButtonLabel(
    yesBtn: String
) {
    // Color and size are set directly, and the style only zeroes letter spacing.
    Text(
        text = yesBtn,
        color = Color.White,
        fontSize = 14.scaledSp,
        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
        style = TextStyle(
            letterSpacing = 0.scaledSp
        )
    )
}
