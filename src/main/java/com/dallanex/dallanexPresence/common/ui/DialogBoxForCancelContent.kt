/*
 * Shows a cancel confirmation dialog. DialogBoxForCancel reads the current Context from
 * composition and opens a Dialog holding a rounded Card. Inside the Card it builds
 * DialogBoxForCancelContent with that Context and both callbacks, then invokes it to emit the
 * layout. The layout puts title content above a row of two flat white buttons labeled from
 * R.string.no and R.string.yes. The no button calls onNegativeClick. The yes button calls
 * onDismiss, the same callback the Dialog receives as its dismiss request, so confirming and
 * dismissing by back press or outside tap run the same code.
 */
package com.dallanex.dallanexPresence.common.ui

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * Holds the dialog's inputs as fields. A new instance is built each time the Card content of
 * DialogBoxForCancel composes, and calling it as a function emits its UI into the caller's
 * composition.
 */
class DialogBoxForCancelContent(
    private val title: String,
    private val dirty: Int,
    private val context: Context,
    private val onNegativeClick: () -> Unit,
    private val onDismiss: () -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                // Material text inside this block that leaves its color unspecified takes medium
                // content alpha, so it draws dimmer than the button labels below.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    DialogBoxForCancelColumnContent(this, title, context)()
                }
                // SpaceAround puts equal space on both sides of each button, and the 12.dp end and
                // start paddings add a further 24.dp between the two buttons.
                Row(modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 9.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top) {
                    // With elevation null neither button draws a shadow, and both use the same
                    // white background.
                    Button(
                        onClick = onNegativeClick,
                        modifier = Modifier.padding(end = 12.dp),
                        elevation = null,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = pureWhite
                        )
                    ) { NoButtonText(stringResource(id = R.string.no))(this) }
                    Button(onClick = onDismiss,
                        modifier = Modifier.padding(start = 12.dp),
                        elevation = null,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = pureWhite
                        )) { NoButtonText(stringResource(id = R.string.yes))(this) }
                }
            }
        }
    }
}

@Composable
fun DialogBoxForCancel(title: String, onNegativeClick: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(8.dp)) {
            DialogBoxForCancelContent(title, 0, context, onNegativeClick, onDismiss)()
        }
    }
}
