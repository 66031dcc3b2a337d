/*
 * Builds a confirmation dialog that shows a message above a right-aligned pair of Cancel and OK
 * buttons. DialogBoxForNfcShowOnceTime reads the current Context, then hands CardDialog a lambda
 * that builds a DialogBoxForNfcShowOnceTimeContent and calls it at once, so a new instance is made
 * each time that lambda recomposes. The class only holds the values given to it. Its invoke lays
 * them out and routes each button press straight to the matching callback, with no state of its
 * own.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.platform.LocalContext
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * Holds the message and callbacks for a single composition pass and keeps nothing between
 * recompositions.
 */
internal class DialogBoxForNfcShowOnceTimeContent(
    private val title: String,
    private val context: Context,
    private val onNegativeClick: () -> Unit,
    private val onPositiveClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier,
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            Column(
                Modifier,
                Arrangement.Center,
                Alignment.Start
            ) {
                // Message text is drawn with medium emphasis
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(text = title)
                }
                // Arrangement.End pushes both buttons to the right edge, and the 16 dp side
                // padding keeps them off the card edges.
                Row(
                    Modifier.fillMaxWidth().padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 14.dp,
                        bottom = 9.dp
                    ),
                    Arrangement.End,
                    Alignment.Top
                ) {
                    // Listed first, so Cancel sits to the left of OK, with a 7 dp gap from its end
                    // padding.
                    Button(
                        onClick = { onNegativeClick() },
                        modifier = Modifier.padding(end = 7.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = pureWhite)
                    ) {
                        Text(stringResource(android.R.string.cancel))
                    }
                    Button(
                        onClick = { onPositiveClick() },
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.redbutton))
                    ) {
                        Text(stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}

@Composable
fun DialogBoxForNfcShowOnceTime(title: String, onDismiss: () -> Unit, onNegativeClick: () -> Unit, onPositiveClick: () -> Unit) {
    val context = LocalContext.current
    // onDismiss goes only to CardDialog, and neither button press calls it.
    CardDialog(onDismiss) { DialogBoxForNfcShowOnceTimeContent(title, context, onNegativeClick, onPositiveClick)() }
}
