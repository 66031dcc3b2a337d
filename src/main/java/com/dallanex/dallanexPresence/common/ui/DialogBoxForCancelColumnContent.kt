/*
 * Lays out the body of a cancel dialog inside a column supplied by the caller: a title row, two
 * message texts taken from string resources, and a tappable permission text. The class stores the
 * ColumnScope, title and Context it is constructed with, and calling the instance as a composable
 * places these children in that order. It uses the column's own modifiers, such as align, so it
 * has to be invoked from the content lambda of the Column whose scope it was given.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R

/**
 * The scope is held as a field rather than taken as a receiver, so invoke can reach ColumnScope
 * modifiers while being an ordinary operator call.
 */
class DialogBoxForCancelColumnContent(
    private val scope: ColumnScope,
    private val title: String,
    private val context: Context
) {

    /**
     * Must run inside composition, because stringResource and colorResource read from it and so
     * pick up the current configuration's strings and colors.
     */
    @Composable
    operator fun invoke() {
        // Entering the stored scope is what makes align(Alignment.CenterHorizontally) on the
        // clickable text resolve against the column.
        with(scope) {
            // Title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the title all of the row's width left after the 24dp side
                // padding, so a long title wraps instead of overflowing.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f),
                    textAlign = TextAlign.Left,
                    lineHeight = 20.sp,
                    style = TextStyle(
                        color = highEmphasis,
                        fontSize = 16.getScaledSp(),
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(
                            Font(R.font.avenir_heavy)
                        )
                    ),
                )
            }


            // message
            Text(
                text = stringResource(R.string.this_reader_only_accept), modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp),
                textAlign = TextAlign.Left,
                lineHeight = 20.sp,
                style = TextStyle(
                    color = colorResource(R.color.EightySevenOpaqBlack),
                    fontSize = 14.getScaledSp(),
                    fontWeight = FontWeight.Light,
                    fontFamily = FontFamily(
                        Font(R.font.avenir_medium)
                    )
                )
            )

            // The first message has no top padding and sits 16dp under the title because of the
            // title row's bottom padding, while this one adds 24dp above itself for a larger gap.
            Text(
                text = stringResource(R.string.you_can_do_this_later), modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp),
                textAlign = TextAlign.Left,
                lineHeight = 20.sp,
                style = TextStyle(
                    color = colorResource(R.color.EightySevenOpaqBlack),
                    fontSize = 14.getScaledSp(),
                    fontWeight = FontWeight.Light,
                    fontFamily = FontFamily(
                        Font(R.font.avenir_medium)
                    )
                )
            )


            // Clickable permission text
            val clickableText = AnnotatedString(stringResource(R.string.digital_dialog_permissionTxt))
            // Taps are passed to OpenFaqClick, which is built from the context given to
            // this class. The 32dp end padding makes this text's side margins uneven.
            ClickableText(
                text = clickableText,
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 32.dp, bottom = 24.dp)
                    .align(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = tileBlueLight,
                    fontSize = 14.getScaledSp(),
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(
                        Font(R.font.avenir_medium)
                    )
                ),
                onClick = OpenFaqClick(context)
            )
        }
    }
}
