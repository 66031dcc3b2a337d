/*
 * Shows a full-screen offline notice: a 48 dp icon, a centred heading, a grey explanatory line and
 * one black OK button. DialogBoxForNonetwork opens a platform Dialog with the default width limit
 * turned off, then builds DialogBoxForNonetworkContent inside it and calls it at once. The content
 * remembers a DialogBoxForNonetworkPositiveClick keyed on the callback, so the button's click
 * object is replaced only when the caller passes a different callback. Pressing OK runs that
 * callback, while dismissal requests from the Dialog go to the separate onDismissRequest.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dallanex.dallanexPresence.R

internal class DialogBoxForNonetworkContent(
    private val title: String,
    private val permissionText: String,
    private val onPositiveClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // fillMaxSize together with the white background covers the whole dialog window, which can
        // grow past the usual dialog width because the platform width limit is turned off.
        Column(
            Modifier.fillMaxSize().background(colorResource(R.color.white)), Arrangement.Center,
            Alignment.CenterHorizontally
        ) {

            Image(
                painterResource(R.drawable.wifi_off_black_), "",
                Modifier.width(48.dp).height(48.dp)
            )
            // The heading uses the heavy font at 20 scaled sp, with extra space above it to set it
            // apart from the icon.
            Text(
                title,
                Modifier.padding(
                    top = 24.dp, bottom = 8.dp
                ),
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = highEmphasis,
                    fontSize = 20.scaledSp,
                    fontWeight = FontWeight.Normal
                )
            )
            // The 12 dp side padding keeps long lines of the second text off the screen edges, and
            // the 24 dp bottom gap separates it from the button.
            Text(
                permissionText,
                Modifier.padding(
                    start = 12.dp, end = 12.dp, bottom = 24.dp
                ),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.darkgrey),
                    fontSize = 16.scaledSp,
                    fontWeight = FontWeight.Normal
                )
            )
            // Click handler is kept across recompositions while the callback stays the same
            val onClick = remember(onPositiveClick) { DialogBoxForNonetworkPositiveClick(onPositiveClick) }
            Button(
                onClick = onClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.black))
            ) {
                Text(stringResource(android.R.string.ok))
            }
        }

    }

}

/**
 * Full-screen notice that the phone is offline, with one button to try again.
 */
@Composable
fun DialogBoxForNonetwork(
    message: String,
    subMessage: String,
    onDismissRequest: () -> Unit,
    onCtaClick: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // message becomes the heading and subMessage the line under it.
        DialogBoxForNonetworkContent(message, subMessage, onCtaClick)()
    }
}
