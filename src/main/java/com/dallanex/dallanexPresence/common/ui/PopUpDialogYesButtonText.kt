/*
 * Renders the positive button's label from yesBtn as white text in the heavy font, at 14 scaled
 * sp, shown on the red button in PopUpDialogTitleDescriptionContent.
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

class   PopUpDialogYesButtonText(val yesBtn: String):@Composable (RowScope) -> Unit{
    @Composable
    override fun invoke(rowScope: RowScope) {
        // An explicit colour here overrides the content colour that Button would otherwise supply.
        Text(
            text = yesBtn,
            color = Color.White,
            fontSize = getScaledSp(14),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            style = TextStyle(letterSpacing = getScaledSp(0))
        )

    }


}
