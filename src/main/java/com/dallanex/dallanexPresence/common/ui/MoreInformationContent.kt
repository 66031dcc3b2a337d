/*
 * Lays out an information panel by adding composables to a caller-supplied ColumnScope, in this
 * order: a heading row with the given title, two explanatory paragraphs, a tappable line and a
 * closing paragraph, with all but the title taken from string resources. The scope, title and
 * context are fixed at construction. Invoking the object must happen during composition, inside
 * that column's content lambda, because the children join the caller's column. The context is used
 * only to build the tap handler for the tappable line.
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

internal class MoreInformationContent(
    private val scope: ColumnScope,
    private val title: String,
    private val context: Context
) {
    /**
     * Running inside the stored ColumnScope is what lets the link's
     * Modifier.align(Alignment.CenterHorizontally) resolve. The children stack vertically in the
     * caller's column in source order.
     */
    @Composable
    operator fun invoke() = scope.run {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                    bottom = 16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all the width left in the row, so a long title wraps
            // inside the 24dp side padding instead of overflowing.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Left,
                lineHeight = 20.sp,
                style = TextStyle(
                    color = highEmphasis,
                    fontSize = getScaledSp(16),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                )
            )
        }
        Text(
            text = stringResource(id = R.string.this_reader_only_accept),
            modifier = Modifier.padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 16.dp,
            ),
            textAlign = TextAlign.Left,
            lineHeight = 20.sp,
            style = TextStyle(
                color = colorResource(id = R.color.EightySevenOpaqBlack),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
            )
        )
        // This paragraph has no bottom padding, so the 24dp top padding on the link below sets the
        // gap between them.
        Text(
            text = stringResource(id = R.string.to_do_this_at),
            modifier = Modifier.padding(
                start = 24.dp,
                end = 24.dp,
            ),
            textAlign = TextAlign.Left,
            lineHeight = 20.sp,
            style = TextStyle(
                color = colorResource(id = R.color.EightySevenOpaqBlack),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
            )
        )

        // The string is wrapped in a plain AnnotatedString with no annotations. ClickableText
        // still passes the tapped character offset to the handler, but a tap anywhere on the text
        // reaches the same OpenNfcFaqClick built from the stored context.
        ClickableText(
            text = AnnotatedString(stringResource(id = R.string.digital_dialog_permissionTxt)),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 32.dp,
                bottom = 24.dp,
            ).align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = tileBlueLight,
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
            ),
            onClick = OpenNfcFaqClick(
                context = context
            )
        )
        // The closing paragraph uses the same style and padding as the first paragraph.
        Text(
            text = stringResource(id = R.string.add_your_nfc_cred),
            modifier = Modifier.padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 16.dp,
            ),
            textAlign = TextAlign.Left,
            lineHeight = 20.sp,
            style = TextStyle(
                color = colorResource(id = R.color.EightySevenOpaqBlack),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
            )
        )
    }
}
