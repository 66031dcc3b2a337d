/*
 * Shows a dialog's title and then its description as two Text elements, each with 8 dp padding:
 * the title in the heavy font at size 16 and normal weight, the description in the medium font at
 * size 14 and light weight.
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

/**
 * Both parameters are read through .value during composition, so writing a new string to either
 * state holder re-runs this function with that text.
 */
@Composable
private fun DialogBoxUseDeviceTexts(
    appTitle: MutableState<String>,
    appDescription: MutableState<String>
) {
    Text(
        modifier = Modifier.padding(8.dp),
        text = appTitle.value,
        style = TextStyle(
            color = highEmphasis,
            fontSize = 16.scaledSp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
        )
    )
    // This color is resolved from a color resource when the function is composed, unlike the
    // title, which uses highEmphasis.
    Text(
        modifier = Modifier.padding(8.dp),
        text = appDescription.value,
        style = TextStyle(
            color = colorResource(id = R.color.EightySevenOpaqBlack),
            fontSize = 14.scaledSp,
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
        )
    )
}
