/*
 * Draws a fixed label string as white heavy-font text at 14 scaled sp with zero letter spacing and
 * no padding. It is a composable value that takes a RowScope.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dallanex.dallanexPresence.R

class YesButtonText(
    private val yesBtn: String

) : @Composable (RowScope) -> Unit
{
    @Composable
    override fun invoke(button: RowScope) {
        // The color, size and font are passed as direct parameters, so the TextStyle carries only
        // the letter spacing.
        Text(
            text = yesBtn,
            color = Color.White,
            fontSize = getScaledSp(14),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            style = TextStyle(

                letterSpacing = getScaledSp(0),
            )
        )
    }

}
