/*
 * Shows a dialog confirming that an NFC key was added. The public composable reads the Android
 * context and passes the content to CardDialog along with onDismiss. The content stacks the image,
 * title and description block above one centered "Okay" button. That button calls only
 * onNegativeClick, so closing the dialog any other way depends on how CardDialog uses onDismiss.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.platform.LocalContext
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun DialogBoxForMoreInformationNFCKeyAddedContent(description:String, img:Int, title:String, context: Context,onNegativeClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // Every piece of content inside this provider uses medium content alpha, so it draws
            // dimmer than the default.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // The constructed object is invoked at once with no arguments, so its content is
                // composed here, inside the start-aligned column and the medium alpha; the Column
                // receiver is passed in as this.
                NfcKeyAddedDialogContent(description, 0, this, img, title, context)()
            }
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 9.dp),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            // The button has no elevation, so it casts no shadow, and a white background, so only
            // the red text stands out.
            Button(onClick = { onNegativeClick() },
                modifier = Modifier.padding(end = 7.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(backgroundColor = pureWhite),
                content = {
                    Text("Okay",
                        color = dallanexRed,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600,
                        modifier = Modifier.padding(15.dp),
                    )
                }
            )
        }
    }
}

@Composable
fun DialogBoxForMoreInformationNFCKeyAdded(img: Int, title: String, description: String, onDismiss: () -> Unit, onNegativeClick: () -> Unit) {
    // The context must be read here during composition, because the content lambda only receives
    // it as a parameter.
    val context = LocalContext.current
    CardDialog(onDismiss) { DialogBoxForMoreInformationNFCKeyAddedContent(description, img, title, context, onNegativeClick) }
}
