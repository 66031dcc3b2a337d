/*
 * Draws a fixed label string as black heavy-font text at 14 scaled sp with zero letter spacing. It
 * is a composable value that takes a RowScope, which gives it the shape of a button's row content
 * slot.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.RowScope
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

class NoButtonText(
    private val noBtn: String

) : @Composable (RowScope) -> Unit
{
    @Composable
    override fun invoke(button: RowScope) {
        // Unlike YesButtonText, this label adds 8dp of end padding.
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = noBtn,
            color = Color.Black,
            fontSize = getScaledSp(14),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            style = TextStyle(

                letterSpacing = getScaledSp(0),
            )
        )
    }
}
