/*
 * Draws the dialog's title above its description as two Text composables, each with 8 dp padding.
 * Both strings are read from MutableState holders, so either text recomposes whenever its value
 * changes. The title uses the heavy font at 16 scaled sp and normal weight. The description uses
 * the medium font at 14 scaled sp, light weight and the black1 colour resource.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

class PopUpDialogTitleAndDescription(val appTitle: MutableState<String>, val appDescription: MutableState<String>):@Composable () -> Unit {
    @Composable
    override  fun invoke( ) {
        // Reading appTitle.value during composition subscribes this composable to later changes of
        // the title state.
        Text(
            text =appTitle.value,
            modifier = Modifier
                .padding(8.dp),
            style = TextStyle(
                color = highEmphasis,
                fontSize = getScaledSp(16),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            )
        )

        Text(
            text = appDescription.value,
            modifier = Modifier
                .padding(8.dp),
            style = TextStyle(
                color = colorResource(id = R.color.black1),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium))
            )
        )

    }

}
