package com.dallanex.dallanexPresence.common.ui

import androidx.annotation.RequiresApi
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel

//search TextFeild for remoteularm
@RequiresApi(24)
@Composable
fun searchTextFeild(
    viewModel: RemoteUnlockViewModel,
    valueState: MutableState<String>,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    actions: KeyboardActions = KeyboardActions.Default
) {
    // Typing first updates valueState, then runs performQuery with the same text on every
    // keystroke, including clearing to an empty string. Because the field shows only valueState,
    // skipping that write would keep the typed text from appearing.
    BasicTextField(
        value = valueState.value,
        onValueChange = {
            valueState.value = it
            //this performquery from viewModel
            viewModel.performQuery(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp)
            .padding(vertical = 13.dp),
        textStyle = TextStyle(
            color = colorResource(id = R.color.black),
            fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = getScaledSp(1)
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = actions,
        singleLine = true,
        onTextLayout = {},
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder shows only while the text is empty, so it disappears on the
                // first character and returns when the field is cleared.
                if(valueState.value.isEmpty())
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = getScaledSp(16),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                // This is drawn after the placeholder in the same TopStart box, so the cursor and
                // text start where the placeholder does and draw over it.
                innerTextField()

            }

        },

        )

}

//search TextFeild for GlimpseRemoteularm
@Composable
fun searchTextFeildGlimpse(
    valueState: MutableState<String>,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    onValueChange:(String) ->Unit

    ) {
        // The field shows only valueState, so the caller's onValueChange must write the new text
        // back to it; otherwise typing never appears and the placeholder stays visible.
        BasicTextField(

            value = valueState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .padding(vertical = 11.dp),
            textStyle = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = getScaledSp(16),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                letterSpacing = getScaledSp(1)
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ),
            keyboardActions = actions,
            singleLine = true,
            onTextLayout = {},
            decorationBox = { innerTextField ->

                Box(contentAlignment = Alignment.TopStart) {
                    // The placeholder shows only while the text is empty, so it disappears on the
                    // first character and returns when the field is cleared.
                    if(valueState.value.isEmpty())
                        Text(
                            text = placeholder,
                            color = placeholderColor,
                            fontSize = getScaledSp(16),
                            fontFamily = FontFamily(Font(R.font.avenir_medium))
                        )
                    // This is drawn after the placeholder in the same TopStart box, so the cursor
                    // and text start where the placeholder does and draw over it.
                    innerTextField()

                    }

            },

            )

}
