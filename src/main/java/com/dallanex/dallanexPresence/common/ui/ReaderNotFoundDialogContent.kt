/*
 * Shows a modal dialog with a centred title, a message, a thin grey divider and a tappable cancel
 * line. ReaderNotFoundDialogBox hosts a Dialog and a Card, keeps the title and description in
 * remembered MutableState objects that are refreshed on each recomposition, then builds
 * ReaderNotFoundDialogContent and invokes it at once to emit the layout. Tapping the cancel text
 * runs the caller's onCtaClick, and a back press or outside tap runs onDismissRequest.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * Implements a composable function type so an instance can be called like a composable lambda; the
 * title and description arrive as MutableState and are read through value inside invoke, so the
 * composition tracks those reads.
 */
private class ReaderNotFoundDialogContent(
    val appTitle: MutableState<String>,
    val appDescription: MutableState<String>,
    private val cancel: String,
    private val onNegativeClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fills the card's width with 5 dp of padding on every side and takes only the height that
        // the texts and divider need.
        Column(
            modifier = Modifier
                .padding(5.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // title, message, divider and cancel action
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The medium content alpha is scoped to the title and message rows only; the
                // divider and cancel text sit outside it.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                        // Weight 1f stretches the text across the whole row, so TextAlign.Center
                        // centres it in the dialog rather than within the text's own width; the
                        // message row below does the same.
                        Text(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .weight(weight = 1f),
                            text = appTitle.value,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = highEmphasis,
                                fontSize = getScaledSp(16),
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(resId = R.font.avenir_heavy))
                            )
                        )
                    }
                    // message body
                    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                        Text(
                            modifier = Modifier
                                .padding(top = 10.dp, bottom = 10.dp)
                                .weight(weight = 1f),
                            text = appDescription.value,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = highEmphasis,
                                fontSize = getScaledSp(12),
                                fontWeight = FontWeight.Light,
                                fontFamily = FontFamily(Font(resId = R.font.avenir_medium))
                            )
                        )
                    }
                }

                // horizontal dividing line
                Box(
                    modifier = Modifier
                        .height(1.5.dp)
                        .fillMaxWidth()
                        .background(color = colorResource(id = R.color.lightgray))
                )

                // cancel action text
                Row(modifier = Modifier.padding(top = 10.dp, bottom = 5.dp),
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    // The character offset passed to onClick is ignored, so a tap anywhere on the
                    // label runs onNegativeClick; the label is qualified with the class name so
                    // that it reads this class's cancel property.
                    ClickableText(

                    modifier = Modifier
                        .weight(weight = 1f),
                    text = AnnotatedString(this@ReaderNotFoundDialogContent.cancel),
                    style = TextStyle(
                        color = tileBlue,
                        fontSize = getScaledSp(16),
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(resId = R.font.avenir_heavy)),
                        textAlign = TextAlign.Center
                    ),
                    onClick = { onNegativeClick() }
                )}

            }
        }
    }

}

@Composable
fun ReaderNotFoundDialogBox(
    title: String,
    description: String,
    cancel: String,
    onDismissRequest: () -> Unit = {},
    onCtaClick: () -> Unit
) {
    // With the default no-op onDismissRequest, a back press or outside tap leaves the dialog on
    // screen; it goes away only when the caller stops composing it.
    Dialog(onDismissRequest = onDismissRequest) {
        Card(shape = RoundedCornerShape(8.dp)) {
            // Each remember keeps one state object across recompositions, and apply writes the
            // latest argument into it: a first call with title A creates state A, and a later call
            // with title B reuses that state and sets it to B. A new content object is built on
            // every recomposition and called at once with ().
            ReaderNotFoundDialogContent(
                remember { mutableStateOf(title) }.apply { value = title },
                remember { mutableStateOf(description) }.apply { value = description },
                cancel, onCtaClick
            )()
        }
    }
}
