package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R

@Composable
fun searchTextFeild1(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    inputLength: Int,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    onAction: KeyboardActions = KeyboardActions.Default
) {
    val value = valueState.value
    // Edits longer than inputLength are dropped whole, not truncated, so a paste that would
    // overflow leaves the old text unchanged. Only length is checked; KeyboardType.Number just
    // picks the keyboard layout. With inputLength 0 only the empty string is accepted.
    BasicTextField(
        value,
        { if (it.length <= inputLength) valueState.value = it },
        Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 16.dp).padding(vertical = 13.dp),
        textStyle = TextStyle(
            color = highEmphasis,
            fontSize = 16.getScaledSp(),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = 1.getScaledSp()
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
        keyboardActions = onAction,
        singleLine = true,
        onTextLayout = {},
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder shows only while the value is empty and shares the TopStart
                // corner with the input.
                if (valueState.value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = 16.getScaledSp(),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                }
                // The input is drawn after the placeholder, so it sits on top of it.
                innerTextField()
            }
        }
    )
}

/**
 * For example, 16 at a font scale of 1.3 gives about 12.3.sp, which the system scales back up to
 * the size of 16.sp at scale 1.
 */
@Composable
fun Int.getScaledSp(): TextUnit {
    return this.scaledSp()
}

// Text size that stays the same regardless of the system font scale
@Composable
fun Int.scaledSp(): TextUnit = (this / LocalDensity.current.fontScale).sp

@Composable
fun NoInternetScreen(onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The Surface's color sets the white fill; the outer Box adds a 16 dp white margin around
        // it.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            color = colorResource(id = R.color.white)
        ) {
            NoInternetScreenContent(onRetry)
        }
    }
}
