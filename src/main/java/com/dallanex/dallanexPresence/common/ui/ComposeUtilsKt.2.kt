package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * Full-screen white page with an icon, a title, a hint and a retry button centred as one column.
 */
@Composable
fun NoInternetScreenContent(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.wifi_off_black_),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Text(
            stringResource(R.string.no_internet_connection),
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            style = TextStyle(
                color = highEmphasis,
                fontSize = 20.scaledSp,
                fontWeight = FontWeight.Normal,
            ),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textAlign = TextAlign.Center
        )
        Text(
            stringResource(R.string.please_ensure_your_phone_is),
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 24.dp),
            style = TextStyle(
                color = highEmphasis,
                fontSize = 16.scaledSp,
                fontWeight = FontWeight.Normal
            ),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Center
        )

        // onRetry runs on every tap, with no guard against repeated taps while a retry is in
        // progress.
        Button(
            onClick = { onRetry() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.black)
            )
        ) {
            Text(
                text = "Retry",
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = 14.scaledSp,
                ),
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Single-line field whose IME action is Next. onAction decides what Next does, and by default it
 * does nothing extra.
 */
@Composable
fun emailTextFeild(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    placeholder: String,
    onAction: KeyboardActions = KeyboardActions.Default
) {
    // Shadows the parameter. Caller modifiers apply first, then the field fills its parent and
    // insets the text 16dp horizontally and 12dp vertically.
    val modifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(horizontal = 16.dp)
        .padding(vertical = 12.dp)
    // The field shows the trimmed value but stores the raw edit, so a space typed at either end is
    // not displayed and is dropped on the next keystroke.
    BasicTextField(
        valueState.value.trim(),
        { valueState.value = it },
        modifier,
        textStyle = TextStyle(
            color = highEmphasis,
            fontSize = 16.scaledSp,
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = 0.scaledSp,
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        keyboardActions = onAction,
        singleLine = true,
        onTextLayout = {}
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // Checks the untrimmed state, so whitespace-only input hides the placeholder even
            // though the field shows nothing.
            if (valueState.value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = placeholderColor,
                    fontSize = 15.scaledSp,
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    textAlign = TextAlign.Center
                )
            }
            // Draws the editable text. It comes after the placeholder so it sits above it in the
            // Box, and it must be called exactly once.
            it()
        }
    }
}
