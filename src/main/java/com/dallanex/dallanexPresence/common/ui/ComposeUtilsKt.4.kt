package com.dallanex.dallanexPresence.common.ui

import android.annotation.SuppressLint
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

// Phone number text field with a country code: accepts only digits up to
// inputLength and draws the placeholder while the value is empty.
@SuppressLint("ComposableNaming")
@Composable
fun phoneTextFeildWithCountryCode(valueState: MutableState<String>,
                           inputLength:Int,
                           placeholder: String,
                           onAction: KeyboardActions = KeyboardActions.Default,
                           visualTransformation: VisualTransformation,
                           modifier: Modifier = Modifier
){
    val value=valueState.value
    val modifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(horizontal = 16.dp)
        .padding(vertical = 12.dp)
    // The Number keyboard is only a hint, so onValueChange still filters out non-digits.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done)
    val textStyle =  TextStyle(color = highEmphasis,
        fontSize = 16.getScaledSp(),
        fontFamily = FontFamily(Font(R.font.avenir_medium)),
        letterSpacing = 0.getScaledSp()
    )

    // Keyed on inputLength and valueState so a changed limit or state gets a new filter. A
    // rejected edit is dropped whole and the field keeps its old text: with inputLength 10,
    // pasting "12345678901" or "+1" changes nothing.
    val onValueChange = remember(inputLength, valueState) {
        { newText: String ->
            if (newText.length <= inputLength &&  Regex("^\\d+\$").matches(newText)) {
                valueState.value = newText
            }
            else if (newText.isEmpty()) {
                // Empty text fails the digit regex, which needs at least one digit, so this branch
                // is what lets the field be cleared.
                valueState.value = newText
            }
        }
    }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = onAction,
        singleLine = true,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Box() {
                if (valueState.value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = 15.getScaledSp(),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)))
                }
                // Drawn after the placeholder, so the text and cursor sit on top of it in the Box.
                innerTextField()

            }
        },
        onTextLayout = {}
    )
}
