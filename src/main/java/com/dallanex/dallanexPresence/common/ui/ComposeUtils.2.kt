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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

// A single-line text field limited to six characters that uses the numeric keyboard.
@Composable
fun numberTextFeild(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    onAction: KeyboardActions = KeyboardActions.Default
) {

    val modifier =
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp)
            .padding(vertical = 13.dp)

    BasicTextField(
        value = valueState.value,
        onValueChange = remember(valueState) {
            { newTypedText:String ->
                if (newTypedText.length <= 6) {
                    // An edit longer than six characters is dropped whole, not cut to six, so a
                    // long paste leaves the previous text. Only length is checked; the numeric
                    // keyboard does not stop other characters from being pasted.
                    valueState.value = newTypedText
                }
            }
        },
        modifier = modifier,
        textStyle = TextStyle.Default.copy(fontSize = 16.scaledSp()),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        keyboardActions = onAction,
        singleLine = true,
        onTextLayout = {},
        ) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The placeholder shows only while the value is empty, so it disappears with the first
            // character.
            if (valueState.value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = placeholderColor,
                    fontSize = 16.scaledSp(),
                    fontFamily = FontFamily(Font(R.font.avenir_medium))
                )
            }
            // The inner text field must be called exactly once here, or typed text and the cursor
            // won't appear.
            it()
        }
    }
}
