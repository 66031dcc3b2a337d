/*
 * Provides two stateless Compose pieces for the visitor screens: a modal confirmation dialog with
 * a title, body text and one or two buttons, and a one-line banner that shows a success or error
 * message with a close icon. Callers keep the state that decides whether either one is shown, and
 * they react through the lambdas passed in. Each dialog button runs onDismiss before its own
 * callback, so the caller can clear its visibility flag first.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.theam.SPINNER_COLOR
import com.dallanex.visitormanagement.ui.common.theam.hint

/**
 * Dialog with a title, explanatory text and action buttons. Passing an empty noBtn leaves a
 * single-action dialog with only the positive button.
 */
@Composable
fun DialogBox(title: String,
              permissionText: String,
              yesBtn: String,
              noBtn: String,
              onDismiss: () -> Unit,
              onNegativeClick: () -> Unit,
              onPositiveClick: () -> Unit,
) {
    // onDismissRequest fires on a back press or a tap outside the card. In that case only
    // onDismiss runs, not the negative or positive callback.
    Dialog(onDismissRequest = onDismiss) {

        Card(shape = RoundedCornerShape(12.dp), elevation = 8.dp) {

            Column(modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium, ) {
                        Text(text = title,modifier = Modifier.padding(8.dp),color=MaterialTheme.colors.onSecondary,style = MaterialTheme.typography.subtitle1)
                        Text(text =permissionText,modifier = Modifier.padding(8.dp),color = MaterialTheme.colors.onSecondary,style = MaterialTheme.typography.subtitle2)
                    }

                    // End arrangement keeps the buttons at the right edge. When noBtn is empty,
                    // the positive button sits there alone, still offset by its 10dp start
                    // padding.
                    Row(modifier= Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top){

                        // Example: noBtn = "" skips this branch entirely, while noBtn = "Cancel"
                        // adds the negative button to the left of the positive one.
                        if(noBtn.isNotEmpty())
                        {
                            // Dismissal comes first, so onNegativeClick runs after the caller has
                            // been told to hide the dialog.
                            Button(onClick = {
                                onDismiss()
                                onNegativeClick()
                            }, colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.colors.background)){
                                Text(text = noBtn, color =MaterialTheme.colors.onSecondary,style = MaterialTheme.typography.subtitle2)
                            }
                        }


                        Button(onClick = {
                            onDismiss()
                            onPositiveClick()
                        }, colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.primary), modifier = Modifier.padding(start = 10.dp)){
                            // The explicit color argument takes precedence over the SPINNER_COLOR
                            // copied into the style. The label therefore uses the theme background
                            // color, and hint supplies the remaining typography with medium
                            // weight.
                            Text(text = yesBtn, color = MaterialTheme.colors.background, style = hint.copy(color = SPINNER_COLOR, fontWeight = FontWeight.Medium))
                        }
                    }

                }

            }
        }
    }
}

/**
 * Fixed 46dp banner. isErrorMessage picks one matched set of background, leading icon, text color
 * and close icon. The close icon is its only clickable element, and nothing here hides the banner
 * on a timer.
 */
@Composable
fun VisitorSnackbar(onDismissClick: () -> Unit, message: String, isErrorMessage: Boolean) {
    Surface(
        modifier = Modifier
            .height(46.dp),
        elevation = 0.dp
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(
                if (!isErrorMessage)
                    Color(0xFFE3FFF0)
                else
                    Color(0xFFFFEBEC)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(painter = painterResource(if (!isErrorMessage) R.drawable.ic_check else R.drawable.ic_error),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp))

            Text(text = message,modifier = Modifier.padding(8.dp),color = if (!isErrorMessage) Color(0xFF009645) else Color(0xFFD72329),style = MaterialTheme.typography.subtitle1)
            // This nested full-width row takes the width left after the icon and the message,
            // which pushes the close icon to the far right.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // Padding comes before clickable, so the 8dp end gap lies outside the touch
                // target.
                Image(painter = painterResource(if (!isErrorMessage) R.drawable.ic_close_green else R.drawable.ic_close_red), contentDescription = null, modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable(onClick = { onDismissClick() }))
            }
        }
    }
}
