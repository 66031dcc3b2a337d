/*
 * Renders the heading block for adding digital keys. A full-width row holds the caller's title,
 * followed by two fixed explanatory lines and a final line that mixes a plain string with an
 * italic span. All text except the title comes from string resources, and every font size goes
 * through getScaledSp. invoke emits the Row and Texts directly with no outer Column, so the
 * caller's layout decides how they stack.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R

/**
 * Plain holder for the title. invoke must run inside a composition because it reads string and
 * color resources and emits layout.
 */
class DigitalKeysTitleContent(
    private val title: String,
    private val dirty: Int
) {

    @Composable
    operator fun invoke() {

        // padding(24.dp, 24.dp) is horizontal then vertical, so the title gets 24.dp on all four
        // sides. The texts below use 24.dp only at the sides, plus their own small vertical gaps.
        Row(modifier = Modifier.fillMaxWidth().padding(24.dp, 24.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // weight(1f) is available because this Text sits in a Row scope. It gives the title
            // the row's remaining width, so a long title wraps instead of running past the edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Left,
                lineHeight = 20.sp,
                style = TextStyle(
                    color = highEmphasis,
                    fontSize = getScaledSp(16),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy))
                )
            )
        }
        // This Text and the next share one style and differ only in spacing: this one adds 16.dp
        // below, while the next has no vertical padding.
        Text(
            text = stringResource(id = R.string.digitalkey_add),
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
            textAlign = TextAlign.Left,
            lineHeight = 20.sp,
            style = TextStyle(
                color = colorResource(id = R.color.EightySevenOpaqBlack),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium))
            )
        )
        Text(
            text = stringResource(id = R.string.addKeyfor_access),
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Left,
            lineHeight = 20.sp,
            style = TextStyle(
                color = colorResource(id = R.color.EightySevenOpaqBlack),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium))
            )
        )

        // Text appended outside withStyle keeps the Text's base style, which is medium weight in
        // the averine_medium_obliq font. Only the second string gets the span's italic,
        // normal-weight heavy font, and the span overrides the base style for that range alone.
        val annotatedString1 = buildAnnotatedString {
            append(stringResource(id = R.string.digitalKey_addlater))
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.SeventytwoOpaqBlack),
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Italic,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy))
                )
            ) {
                append(stringResource(id = R.string.digitalKeys))
            }
        }

        // lineHeight is 24.sp here, against 20.sp on the other texts, and the 16.dp top padding
        // separates this line from the paragraph above.
        Text(
            text = annotatedString1,
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            textAlign = TextAlign.Left,
            lineHeight = 24.sp,
            style = TextStyle(
                color = colorResource(id = R.color.SeventytwoOpaqBlack),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.averine_medium_obliq))
            )
        )

    }
}
