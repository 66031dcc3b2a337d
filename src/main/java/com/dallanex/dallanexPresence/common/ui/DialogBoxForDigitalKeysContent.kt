/*
 * Shows a dialog with a dimmed title, a "don't show message" checkbox and Cancel and OK buttons.
 * DialogBoxForDigitalKeys passes onDismiss and a content lambda to CardDialog, and that lambda
 * builds a DialogBoxForDigitalKeysContent and calls it at once. The content class keeps no state
 * of its own: the tick lives in the caller's MutableState, and each button only forwards to a
 * caller callback. What happens after a click, such as closing the dialog, depends on those
 * callbacks.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * Holds only what the caller passes in, so building a new instance on each composition loses
 * nothing; checkedBox is owned by the caller and outlives this object.
 */
class DialogBoxForDigitalKeysContent(
    private val title: String,
    private val checkedBox: MutableState<Boolean>,
    private val onCheckedBoxClick: (Boolean) -> Unit,
    private val onNegativeClick: () -> Unit,
    private val onPositiveClick: () -> Unit
) {

    /**
     * As an operator invoke, an instance can be called like a composable function, which is how
     * DialogBoxForDigitalKeys uses it with a trailing ().
     */
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Sets the content alpha to medium only for the title, so the title draws dimmer
                // than the other text, which is outside this provider.
                CompositionLocalProvider(
                    LocalContentAlpha provides
                            ContentAlpha.medium
                ) {
                    Text(
                        text = title
                    )
                }

                // When the checkbox changes, onCheckedBoxClick receives the new value before it is
                // written to checkedBox, so inside the callback checkedBox.value still holds the
                // old value. For example, ticking an unticked box calls onCheckedBoxClick(true)
                // while checkedBox.value is still false, then sets it to true, and that write
                // makes the box redraw as ticked.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 24.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Checkbox(
                            modifier = Modifier,
                            checked = checkedBox.value,
                            onCheckedChange = {
                                onCheckedBoxClick.invoke(it)
                                checkedBox.value = it
                            },
                            enabled = true,
                            colors = CheckboxDefaults.colors(
                                checkedColor = colorResource(R.color.text_topAppBar_color)
                            )
                        )

                        Text(
                            text = stringResource(id = R.string.dont_showMessage),
                            modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 15.dp
                            ),
                            color = highEmphasis,
                            fontSize = 16.scaledSp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.avenir_roman)),
                            lineHeight = 20.scaledSp
                        )
                    }
                )

                // Both buttons sit at the right end, with Cancel first and 7dp of padding after
                // it. Neither button reads or resets checkedBox, so a caller that needs the tick
                // must read the state it passed in.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 14.dp,
                            end = 16.dp,
                            bottom = 9.dp
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Button(
                            onClick = {
                                onNegativeClick.invoke()
                            },
                            content = {
                                Text(text = "Cancel")
                            },
                            modifier = Modifier
                        .padding(end = 7.dp),
                            elevation = null,
                            colors = ButtonDefaults
                        .buttonColors(
                            backgroundColor = pureWhite
                        )
                        )

                        Button(
                            onClick = {
                                onPositiveClick.invoke()
                            },
                            content = {
                                Text(text = "OK")
                            },
                            colors = ButtonDefaults
                        .buttonColors(
                            backgroundColor = colorResource(R.color.redbutton)
                        )
                        )
                    }
                )
            }
        }
    }

}

/**
 * Here the subtitle parameter is the checkbox state rather than any text, and onDismiss is used
 * only by CardDialog.
 */
@Composable
fun DialogBoxForDigitalKeys(
    title: String, subtitle: MutableState<Boolean>, onCheckedChange: (Boolean) -> Unit,
    onPositiveButton: () -> Unit, onNegativeButton: () -> Unit, onDismiss: () -> Unit
) {
    // The content constructor takes the negative callback before the positive one, the reverse of
    // this function's parameter order, so the two are swapped here on purpose. Reordering one list
    // without the other would make Cancel run the positive action.
    CardDialog(onDismiss) { DialogBoxForDigitalKeysContent(title, subtitle, onCheckedChange, onNegativeButton, onPositiveButton)() }
}
