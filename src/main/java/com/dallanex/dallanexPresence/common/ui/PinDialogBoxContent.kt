/*
 * Builds a PIN entry dialog in Compose. PinDialogBox keeps the entered PIN and an error flag as
 * remembered state, opens a Dialog holding a rounded Card, and passes both state objects and its
 * callbacks down to PinDialogBoxContent. PinDialogBoxContent lays out a fixed-height column. The
 * PinDialogRowContent section comes first, then a red error line that appears while the flag is
 * true, then a centred cancel link. Because the content reads isPinCorrectEnter.value, any write
 * to that shared state recomposes the dialog and shows or hides the error line.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

/**
 * Lays out the body of the dialog. It takes the PIN and error flag as MutableState, so the caller
 * owns them and this function reads them without creating its own.
 */
@Composable
internal fun PinDialogBoxContent(
    title: String,
    titleMaxLines: Int,
    subtitle: String,
    viewModel: RemoteUnlockViewModel,
    permissionText: String,
    useReaderUnlockPin: MutableState<String>,
    reader: KSReader,
    onDismiss: () -> Unit,
    isPinCorrectEnter: MutableState<Boolean>,
    cancel: String,
    onNegativeClick: () -> Unit,
) {
    // height fixes the column at 220dp. wrapContentHeight after it lets the children measure at
    // their own height inside that space, and Arrangement.Center centres them vertically.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .height(220.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only PinDialogRowContent sits inside this provider, so medium content alpha reaches
            // just that section. The error and cancel texts below set their own colours and are
            // outside it.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                PinDialogRowContent(
                    title,
                    viewModel,
                    subtitle,
                    permissionText,
                    useReaderUnlockPin,
                    reader,
                    onDismiss,
                    isPinCorrectEnter
                )
            }
            // The error line is shown only while isPinCorrectEnter is true; the same state object
            // is handed to PinDialogRowContent above.
            if (isPinCorrectEnter.value) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    val fontType = FontFamily(
                        Font(
                            R.font.avenir_medium,
                        )
                    )
                    val textStyle = TextStyle(
                        color = selectionColorRed,
                        fontSize = getScaledSp(14),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontType
                    )

                    Text(
                        text = "Incorrect PIN. Try again.",
                        modifier = Modifier,
                        style = textStyle,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The top padding separates the cancel link from the error line or, when that line is
            // hidden, from the row content.
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                val cancelText = AnnotatedString(cancel)
                val fontType = FontFamily(
                    Font(
                        R.font.avenir_heavy,
                    )
                )
                val textStyle = TextStyle(
                    color = tileBlue,
                    fontSize = getScaledSp(16),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontType,
                    textAlign = TextAlign.Center
                )

                // weight(1f) makes the Row stretch to the column's full width, and the text takes
                // all of it, so TextAlign.Center centres the label across the dialog. The click
                // offset passed to onClick is ignored, so a tap anywhere on the text runs
                // onNegativeClick.
                ClickableText(
                    cancelText,
                    modifier = Modifier.weight(1f),
                    style = textStyle,
                    onClick = {
                        onNegativeClick()
                    }
                )
            }
        }
    }
}

@Composable
fun PinDialogBox(
    reader: KSReader,
    viewModel: RemoteUnlockViewModel,
    title: String,
    forgetPinString: String,
    desc: String,
    buttonOneLabel: String,
    onBoardingPinDialogCancelButtonClick: () -> Unit,
    onBoardingPinDialogVerifyClick: () -> Unit
) {
    // The PIN starts as an empty string, and the error flag below starts false. remember keeps
    // both across recompositions, but they reset when PinDialogBox leaves the composition.
    val pin = remember { mutableStateOf("") }
    val isPinCorrectEnter = remember { mutableStateOf(false) }
    // A dismiss request, such as a back press or a tap outside the dialog, calls the same callback
    // as the cancel link.
    Dialog(onDismissRequest = onBoardingPinDialogCancelButtonClick) {
        Card(shape = RoundedCornerShape(8.dp)) {
            // The arguments are positional. forgetPinString becomes subtitle, desc becomes
            // permissionText, onBoardingPinDialogVerifyClick becomes onDismiss, and buttonOneLabel
            // becomes the cancel label. The second argument, 1, fills titleMaxLines.
            PinDialogBoxContent(
                title, 1, forgetPinString, viewModel, desc, pin, reader, onBoardingPinDialogVerifyClick,
                isPinCorrectEnter, buttonOneLabel, onBoardingPinDialogCancelButtonClick
            )
        }
    }
}
