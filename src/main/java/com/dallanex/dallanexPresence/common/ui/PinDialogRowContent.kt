/*
 * Composable body of a PIN dialog, drawn in three parts: a header row, a message line, and a
 * PIN-entry row. The header pairs the title with a tappable forgot-PIN label that goes to the view
 * model. The message shows the current useReaderUnlockPin text ahead of permissionText. The entry
 * row's value changes go to PinDialogBoxPinSubmitAction, together with viewModel, reader,
 * onDismiss and isPinCorrectEnter.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

@Composable
internal fun PinDialogRowContent(
    title: String,
    viewModel: RemoteUnlockViewModel,
    title1: String,
    permissionText: String,
    useReaderUnlockPin: MutableState<String>,
    reader: KSReader,
    onDismiss: () -> Unit,
    isPinCorrectEnter: MutableState<Boolean>
) {
    // Both labels use weight(1f), so each takes half of the row width. The title is aligned to the
    // start and the forgot-PIN label to the end.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(8.dp)
                .weight(1f),
            style = TextStyle(
                color = highEmphasis,
                fontSize = 16.scaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(
                    Font(R.font.avenir_heavy)
                ),
            ),
            textAlign = TextAlign.Start,
        )
        // Tapping this label asks the view model for the forgot-PIN response.
        Text(
            text = title1,
            modifier = Modifier
                .padding(8.dp)
                .weight(1f)
                .clickable(true, onClick = PinDialogBoxForgotPinAction(viewModel)),
            style = TextStyle(
                color = tileBlueLight,
                fontSize = 16.scaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(
                    Font(R.font.avenir_heavy)
                ),
            ),
            textAlign = TextAlign.End,
        )

    }
    // This reads useReaderUnlockPin.value during composition, so any change to that state
    // recomposes the message. The PIN text comes first, and permissionText follows with no
    // separator between them.
    val annotatedString = buildAnnotatedString {
        // Only the useReaderUnlockPin text gets this darker colour. permissionText keeps the Text
        // style's highEmphasis colour.
        withStyle(style = SpanStyle(color = colorResource(R.color.SeventytwoOpaqBlack))) {
            append(useReaderUnlockPin.value)
        }
        append(permissionText)
    }
    // Unlike the header labels, which are padded on every side, this message is padded only
    // horizontally and centred.
    Text(
        text = annotatedString,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(horizontal = 8.dp),
        style = TextStyle(
            color = highEmphasis,
            fontSize = 14.scaledSp,
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily(
                Font(R.font.avenir_medium)
            ),
        )
    )
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        // otpComposableType is given the length of the PIN stored in KSAppPreference, read again
        // on each composition, so a stored 4-character PIN passes 4. The fixed modifier and 45.dp
        // sizes are the same whatever that length is.
        OtpComposableFilled(
            heightInDP = 45.dp,
            widthInDp = 45.dp,
            cornerRadius = 2.dp,
            passwordToggle = false,
            arrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth(),
            otpComposableType = KSAppPreference.getPin().length,
            onvaluechange = PinDialogBoxPinSubmitAction(viewModel, reader, onDismiss, isPinCorrectEnter)
        )
    }
}
