/*
 * Draws the Yes button's label in the avenir_heavy font at 14 scaled sp in pureWhite, as a
 * RowScope extension that callers reach through with(label) inside a Button.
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

class YesButtonLabel(private val yesBtn: String) {

    @Composable
    operator fun RowScope.invoke() {
        // maxLines = 1 keeps a long Yes label to a single text line, unlike the No label, which
        // has no line limit.
        Text(
            text = yesBtn,
            style = TextStyle(
                color = pureWhite,
                fontSize = 14.scaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                letterSpacing = 0.scaledSp
            ),
            maxLines = 1
        )
    }
}
