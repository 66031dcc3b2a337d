package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * The caller owns valueState, and every character is displayed masked as '⬤'.
 */
@Composable
fun textFeild(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Number,
    imeAction: ImeAction = ImeAction.Default,
    onAction: KeyboardActions = KeyboardActions.Default
) {
    val singleLine = true
    // The caller's modifier is applied first, and the fill and padding are appended after it.
    val textModifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(horizontal = 16.dp)
        .padding(vertical = 12.dp)

    BasicTextField(
        value = valueState.value,
        onValueChange = {
            // Input is limited to six characters
            if (it.length <= 6) {
                // An edit that would exceed six characters is rejected whole rather than
                // truncated, so pasting seven or more characters leaves the value unchanged.
                valueState.value = it
            }
        },
        singleLine = singleLine,
        modifier = textModifier,
        textStyle = TextStyle(
            fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = getScaledSp(20)
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = onAction,
        visualTransformation = PasswordVisualTransformation('⬤'),
        onTextLayout = {},
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder shows only while the value is empty and is drawn before the
                // input in the same Box, so both share the top-start corner.
                if (valueState.value.isEmpty())
                    Text(
                        text = placeholder,
                        color = getPlaceholderColor(),
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        textAlign = TextAlign.Center,
                    )
                // BasicTextField requires innerTextField to be called exactly once in the
                // decoration box, or the field draws no text and cursor.
                innerTextField()
            }
        }
    )
}
