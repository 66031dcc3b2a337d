/*
 * Draws the No button's label as one Text in the avenir_heavy font at 14 scaled sp in the
 * highEmphasis color. Because invoke is a RowScope extension, callers reach it only inside a Row,
 * such as a Button's content, through with(label).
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

class NoButtonLabel(private val noBtn: String) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = noBtn,
            style = TextStyle(
                color = highEmphasis,
                fontSize = 14.scaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                letterSpacing = 0.scaledSp
            )
        )
    }
}
