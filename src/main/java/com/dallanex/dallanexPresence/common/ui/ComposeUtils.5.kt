package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

// Full-width grey submit button; shows a progress indicator instead of the label while loading.
@Composable
fun SubmitGreyButton(textId: Int, loading: Boolean, validInputs: Boolean, modifier: Modifier = Modifier, colors: ButtonColors = ButtonDefaults.buttonColors(colorResource(
        R.color.darkgrey), colorResource(R.color.white)), color: Color = Color.White, onClick: () -> Unit) {
  // Disabled while loading as well as on invalid input, so taps during a pending submit do nothing
  // and cannot resubmit. The caller's modifier is applied first, then stretched to full width.
  Button(onClick = onClick, modifier = modifier.padding(0.dp).fillMaxWidth(), enabled = !loading && validInputs, colors = colors, content = {
    if (loading) CircularProgressIndicator(modifier = Modifier.size(25.dp)) else Text(text = stringResource(textId), modifier = Modifier.padding(vertical = 3.dp), color = color, fontSize = 13.getScaledSp(), fontFamily = FontFamily(Font(R.font.avenir_heavy)), textAlign = TextAlign.Center, style = TextStyle(letterSpacing = 0.getScaledSp()))
  })
}

@Composable
fun AddSpace(sizeValue: Dp = 10.dp) {
  // Size sets width and height alike, so the same call leaves a gap of sizeValue in a Row or a
  // Column.
  Spacer(Modifier.size(sizeValue))
}
