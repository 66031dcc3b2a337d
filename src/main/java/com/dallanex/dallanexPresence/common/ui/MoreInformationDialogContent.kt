/*
 * Renders the body of a confirmation dialog: a title above a right-aligned row holding a cancel
 * button and a delete button. MoreInformationDialogContent stores the title and the two click
 * lambdas, and draws them when it is called as a composable function. DialogBoxForMoreInformation
 * reads the current Context, builds one instance and calls it inside CardDialog, which receives
 * onDismiss. The buttons only call the caller's lambdas, so whatever should happen after a click
 * must be done in those callbacks.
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
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * The values are fixed when the object is built, and the call site builds a new instance each time
 * CardDialog's content lambda runs, so recomposition always sees the latest arguments.
 */
internal class MoreInformationDialogContent(
    private val title: String,
    private val dirty: Int,
    private val context: Context,
    private val onNegativeClick: (() -> Unit),
    private val onPositiveClick: (() -> Unit)
) {

    /**
     * Declaring invoke as an operator lets an instance be called like a composable function, as in
     * MoreInformationDialogContent(...)() at the call site.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The medium content alpha is provided only around the title; the button row sits
                // outside this provider and keeps the inherited value.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium
                ) {
                    // Start alignment matches the inner Column's Alignment.Start, so the title
                    // lines up with the 24.dp left padding rather than being centred by the outer
                    // Column.
                    Text(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, top = 18.dp),
                        text = title,
                        textAlign = TextAlign.Start,
                        color = highEmphasis,
                        style = LocalTextStyle.current.copy(
                            fontSize = getScaledSp(20),
                            fontWeight = FontWeight.Light,
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.avenir_medium
                                )
                            )
                        )
                    )
                }
                // Arrangement.End packs both buttons against the right edge, cancel first and
                // delete second, with 7.dp between them coming from the cancel button's end
                // padding.
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    // Setting elevation to null draws the cancel button with no shadow, while the
                    // delete button keeps the default elevation and so stands out as the main
                    // action.
                    Button(
                        onClick = onNegativeClick,
                        modifier = Modifier
                            .padding(end = 7.dp),
                        elevation = null,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = pureWhite
                        ),
                        content = {
                            Text(
                                modifier = Modifier,
                                text = stringResource(id = R.string.btnCancel),
                                color = Color(0xFF76B9F1),
                                overflow = TextOverflow.Ellipsis,
                                fontFamily = FontFamily(
                                    Font(
                                        resId = R.font.avenir_heavy
                                    )
                                )
                            )
                        }
                    )
                    // This positive action is labelled with R.string.delete and uses the redbutton
                    // background, so onPositiveClick is the destructive choice the caller has to
                    // handle.
                    Button(
                        onClick = onPositiveClick,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.redbutton)
                        ),
                        content = {
                            Text(
                                modifier = Modifier,
                                text = stringResource(id = R.string.delete),
                                color = Color(0xFFffffff),
                                overflow = TextOverflow.Ellipsis,
                                fontFamily = FontFamily(
                                    Font(
                                        resId = R.font.avenir_heavy
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun DialogBoxForMoreInformation(title: String, onDismiss: () -> Unit, onNegativeClick: () -> Unit, onPositiveClick: () -> Unit) {
    // The Context is read from LocalContext here, so callers of this function never pass one
    // themselves.
    val context = LocalContext.current
    // The trailing () invokes the freshly built instance inside CardDialog's content lambda, and 0
    // is passed for dirty.
    CardDialog(onDismiss) { MoreInformationDialogContent(title, 0, context, onNegativeClick, onPositiveClick)() }
}
