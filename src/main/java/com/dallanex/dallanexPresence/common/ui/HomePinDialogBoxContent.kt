/*
 * Builds a PIN-entry dialog in Jetpack Compose. HomePinDialogBox creates an error flag, wraps the
 * content in CardDialog, and invokes HomePinDialogBoxContent. That content stacks
 * HomePinDialogContent, an optional error line and a cancel link. The flag is a single
 * MutableState<Boolean> created once per dialog and handed down, so any code that sets it to true
 * makes the error row appear on the next recomposition. onNegativeClick is passed both to
 * CardDialog and to the cancel link.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

/**
 * Holds the values the layout needs as constructor state so the composable body can be invoked
 * like a function; appTitle1, appTitle2 and isPinCorrectEnter are MutableState objects owned by
 * the caller, so writes to them are seen on both sides.
 */
internal class HomePinDialogBoxContent(
    private val title: String,
    private val dirty: Int,
    private val title1: String,
    private val viewModel: HomeActivityViewModel,
    private val reader: String,
    private val appTap: Boolean,
    private val appTitle1: MutableState<String>,
    private val appTitle2: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val isPinCorrectEnter: MutableState<Boolean>,
    private val tokenError: String,
    private val cancel: String,
    private val onNegativeClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(10.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the PIN content inside this block inherits the medium content alpha; the
                // error and cancel rows sit outside it.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium
                ) {
                    HomePinDialogContent(title, title1, viewModel, reader, appTap, appTitle1, appTitle2, onDismiss, isPinCorrectEnter)()
                }

                // The row exists only while the flag is true, so setting it back to false removes
                // the message instead of leaving an empty gap.
                if (isPinCorrectEnter.value) {
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top)
                    {
                        // An empty tokenError falls back to a fixed message: with tokenError ""
                        // the text is "Incorrect PIN. Try again.", while any non-empty value is
                        // shown as given.
                        val error = if (tokenError.isEmpty()) "Incorrect PIN. Try again." else tokenError
                        Text(
                            text = error,
                            modifier = Modifier,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = selectionColorRed,
                                fontSize = getScaledSp(14),
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.pillgothic600mg_regular
                                    )
                                )
                            )
                        )
                    }
                }

                Row(
                    modifier = Modifier.padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                )
                {
                    // weight(1f) lets the text take the full row width, so TextAlign.Center
                    // centres the label across the dialog instead of hugging the left edge.
                    ClickableText(
                        text = AnnotatedString(cancel),
                        modifier = Modifier.weight(1f), style = TextStyle(
                            color = tileBlue,
                            fontSize = getScaledSp(16),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            fontFamily = FontFamily(
                                Font(
                                    R.font.avenir_medium
                                )
                            )
                        ),
                        onClick = remember(onNegativeClick) {
                            HomePinDialogDismiss(
                                onNegativeClick
                            )
                        }
                    )
                }

            }
        }
    }
}

@Composable
fun HomePinDialogBox(
    title: String, title1: String, reader: String, cancel: String, tokenError: String,
    onDismiss: () -> Unit, onNegativeClick: () -> Unit, viewModel: HomeActivityViewModel,
    enterPinText: String, loader: Boolean, locationPin: Boolean
) {
    // Starts false so the dialog opens without an error; remember keeps the flag across
    // recompositions, while a dialog that leaves and re-enters composition starts from false
    // again.
    val isPinCorrectEnter = remember { mutableStateOf(false) }
    CardDialog(onNegativeClick) {
        // locationPin is inverted into appTap, and the same enterPinText seeds both appTitle1 and
        // appTitle2 through separate stateOf calls.
        HomePinDialogBoxContent(
            title, 0, title1, viewModel, reader, !locationPin, stateOf(enterPinText), stateOf(enterPinText),
            onDismiss, isPinCorrectEnter, tokenError, cancel, onNegativeClick
        )()
    }
}
