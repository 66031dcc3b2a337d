/*
 * Lays out a dialog body as a series of column children: a title row, a multi-line description, a
 * tappable line of text and an image. The class has to be invoked inside a Column, because it
 * receives that ColumnScope as thisColumn and uses it to centre the tappable text and the image
 * horizontally. A tap on the text is handled by an OpenNfcFaqClick built from the stored context,
 * which passes a fixed PDF file name to AppUtils.openPdfViewer.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R

/**
 * img must be a drawable resource id, since it is handed straight to painterResource; the title
 * and description are shown exactly as given.
 */
internal class NfcKeyAddedDialogContent(
private val description: String,
private val dirty: Int,
private val thisColumn: ColumnScope,
private val img: Int,
private val title: String,
private val context: Context,
) {

    // Emits its content into the enclosing column given as thisColumn.
    @Composable
    operator fun invoke() {
        // The title is wrapped in a full-width Row so that weight(1f) lets the text take all the
        // remaining width and wrap inside the 24.dp side padding.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 24.dp,
                    bottom = 16.dp
                )
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontSize = getScaledSp(16),
                    color = highEmphasis,
                    fontFamily = FontFamily(
                        Font(
                            resId = R.font.avenir_heavy
                        )
                    ),
                    fontWeight = FontWeight.Normal,
                ),
                textAlign = TextAlign.Left,
                lineHeight = 20.sp
            )
        }
        // Setting maxLines to Int.MAX_VALUE lets the description wrap onto as many lines as it
        // needs without being cut off.
        Text(
            text = description,
            style = TextStyle(
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.avenir_medium
                    )
                ),
                color = colorResource(
                    id = R.color.EightySevenOpaqBlack
                )
            ),
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp
                ),
            maxLines = Int.MAX_VALUE,
            textAlign = TextAlign.Left,
            lineHeight = 20.sp
        )

        // The annotated string holds a single plain span, and ClickableText passes the tapped
        // character offset to onClick, which OpenNfcFaqClick ignores, so a tap anywhere on the
        // text does the same thing.
        var text =
            buildAnnotatedString {
                append((stringResource(R.string.digital_dialog_permissionTxt)))
            }
        ClickableText(
            text = text,
            modifier = with(thisColumn) {
                Modifier
                    .padding(
                        top = 24.dp,
                        start = 24.dp,
                        bottom = 24.dp,
                        end = 32.dp
                    )
                    .align(Alignment.CenterHorizontally)
            },
            style = TextStyle(
                fontSize = getScaledSp(14),
                color = tileBlueLight,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.avenir_medium
                    )
                )
            ),
            onClick = OpenNfcFaqClick(context)
        )
        // The image is centred the same way with only a top gap, and its contentDescription is a
        // fixed, unlocalized string.
        Image(
            painter = painterResource(
                id = img
            ),
            contentDescription = "DialogImg",
            modifier = with(thisColumn) {
                Modifier
                    .padding(
                        top = 20.dp
                    )
                    .align(Alignment.CenterHorizontally)
            }
        )
    }
}
