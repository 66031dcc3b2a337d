/*
 * Shows a confirmation dialog body with a title, a description and a right-aligned pair of
 * buttons. The title and description come from caller-held MutableState values. They are read
 * through .value during composition, so changing them from outside recomposes this content without
 * new parameters. Each button calls onDismiss first and then its own callback, so one tap both
 * closes the dialog and reports the choice.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

@Composable
internal fun DialogBoxUseDeviceContent(
    appTitle: MutableState<String>,
    appDescription: MutableState<String>,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit,
    noBtn: String,
    yesBtn: String
) {

    Column(
        modifier = Modifier
            .padding(5.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner column puts the text and the buttons at the top and start, overriding the
        // outer column's centring. Its 8.dp padding plus the outer 5.dp gives 13.dp of inset from
        // the dialog edge.
        Column(
            modifier = Modifier
                .padding(8.dp),
            Arrangement.Top, Alignment.Start
        ) {
            // Both texts set color = Color.Black explicitly, and Material Text applies
            // LocalContentAlpha only when no color is given. The medium alpha provided here
            // therefore reaches only content that omits a color.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // title
                Text(
                    text = appTitle.value,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.padding(top = 5.dp),
                    color = Color.Black,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy))
                )

                // description
                Text(
                    text = appDescription.value,
                    color = Color.Black,
                    modifier = Modifier.padding(top = 5.dp),
                    fontFamily = FontFamily(Font(R.font.avenir_medium))
                )
            }

            // buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                Arrangement.End, Alignment.Top
            ) {
                // This is the negative action. It has a white fill and elevation = null, so it
                // draws no shadow. onDismiss runs before onNegativeClick.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pureWhite
                    ),
                    elevation = null,
                    onClick = { onDismiss(); onNegativeClick() }
                ) {
                    Text(
                        noBtn,
                        color = Color.Black,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy))
                    )
                }
                // This is the positive action. It keeps the default elevation and takes its fill
                // from the redbutton colour resource, and its white label contrasts with that
                // fill. onDismiss runs before onPositiveClick.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.redbutton)
                    ),
                    onClick = { onDismiss(); onPositiveClick() }
                ) {
                    Text(
                        yesBtn,
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy))
                    )
                }
            }
        }
    }

}
