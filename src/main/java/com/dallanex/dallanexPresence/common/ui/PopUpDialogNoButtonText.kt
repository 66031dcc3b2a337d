/*
 * Renders the negative button's label from noBtn as black text in the heavy font, at 14 scaled sp,
 * as content for a Material Button.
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

/**
 * Implementing the composable RowScope function type lets an instance be passed straight to a
 * Button's content parameter.
 */
class PopUpDialogNoButtonText(val noBtn: String):@Composable (RowScope) -> Unit{
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = noBtn,
            color = Color.Black,
            fontSize = getScaledSp(14),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            style = TextStyle(letterSpacing = getScaledSp(0))
        )

    }


}
