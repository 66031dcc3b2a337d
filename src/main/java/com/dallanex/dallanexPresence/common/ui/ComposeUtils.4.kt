package com.dallanex.dallanexPresence.common.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

// This part of the file holds the Header and SubmitButton composables.
// Members used here but declared in other parts of the file:
//   @Composable fun getScaledSp(i: Int): TextUnit
@Composable
fun Header(
    @StringRes textId: Int,
    modifier: Modifier = Modifier.padding(horizontal = 15.dp, vertical = 50.dp),
    fontSize: TextUnit = getScaledSp(26),
    fontFamily: FontFamily? = FontFamily(Font(R.font.avenir_medium))
) {
    // The color is fixed to black1. Callers can change only the modifier, size and font.
    Text(
        text = stringResource(textId),
        modifier = modifier,
        color = colorResource(R.color.black1),
        fontSize = fontSize,
        fontFamily = fontFamily
    )
}

/**
 * Always fills the parent's width, applied after any modifier the caller passes.
 */
@Composable
fun SubmitButton(
    @StringRes textId: Int,
    loading: Boolean,
    validInputs: Boolean,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.redbutton),
        contentColor = colorResource(id = R.color.white),
        disabledBackgroundColor = colorResource(id = R.color.light_red),
        disabledContentColor = colorResource(id = R.color.white)
    ),
    color: Color = Color.White,
    onClick: () -> Unit
) {
    // Clicks are ignored and the disabled colors apply whenever loading is true or validInputs is
    // false, so a second submit cannot start while one is still loading.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(0.dp)
            .fillMaxWidth(),
        enabled = !loading && validInputs,
        colors = colors
    ) {
        // The explicit color takes precedence over the button's content colors, so this text keeps
        // the same color whether the button is enabled or disabled.
        Text(
            text = stringResource(id = textId),
            modifier = Modifier.padding(vertical = 3.dp),
            color = color,
            fontSize = getScaledSp(13),
            fontFamily = FontFamily(
                Font(R.font.avenir_heavy)
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(
                letterSpacing = getScaledSp(0)
            )
        )
    }
}
