/*
 * Supplies Compose building blocks for text and images: a Material text wrapper, two builders of
 * two-colored annotated strings, a centered drawable, and fixed-style heading, paragraph and
 * underlined texts. The annotated-string builders put the plain part first and the colored part
 * last, and tag only the colored part so a click handler can find it by its own text. The styled
 * texts take their sizes from `getScaledSp` on integer literals and load their fonts from `R.font`
 * resources on each call.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R

/**
 * Font weight is always Normal, and `textSize` is converted to sp. The explicit color, size and
 * alignment arguments take precedence over the matching fields of `style`.
 */
@Composable
fun TextView(
    text: String,
    textSize: Float = 14f,
    color: Color = MaterialTheme.colors.onBackground,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 2,
    style: TextStyle = TextStyle()
) {
    MaterialText(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize.sp,
        fontWeight = FontWeight.Normal,
        textAlign = textAlign,
        maxLines = maxLines,
        style = style
    )
}

/**
 * With `simpleString` "Read " and `colorString` "terms", the result is "Read terms", and an
 * annotation tagged "terms" covers offsets 5 to 10. With the default empty `simpleString`, the
 * whole text is colored and annotated.
 */
@Composable
fun AnnotatedStringCustom(
    colorString: String,
    simpleString: String = "",
    strColor: Color = Color.Blue,
    simpleStringColor: Color = Color.Gray
): AnnotatedString = buildAnnotatedString {
    withStyle(style = SpanStyle(color = simpleStringColor)) {
        append(simpleString)
    }
    // The colored part is tagged with itself so click handlers can find it
    pushStringAnnotation(colorString, colorString)
    withStyle(style = SpanStyle(color = strColor)) {
        append(colorString)
    }
    // Closes the annotation so that its range ends exactly at the end of `colorString`.
    pop()
}

@Composable
fun NfcImage() {
    // The column fills the available space and centers the image in both directions.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description makes accessibility services skip the image. The 36dp bottom
        // padding lifts the image slightly above the true center.
        Image(
            painter = painterResource(id = R.drawable.nfc_image),
            contentDescription = null,
            modifier = Modifier
                .wrapContentHeight()
                .padding(bottom = 36.dp),
            alignment = Alignment.Center
        )
    }
}

/**
 * Turns a raw float into sp, so 14f becomes 14.sp.
 */
@Composable
fun TextUnitCustom(textSize: Float): TextUnit {
    return textSize.sp
}

@Composable
fun Heading(heading: String) {
    // Draws black heavy text at scaled 16sp with a 20sp line height; the zero padding changes
    // nothing.
    Text(
        text = heading,
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
        color = Color.Black,
        fontSize = 16.getScaledSp(),
        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
        lineHeight = 20.getScaledSp()
    )
}

@Composable
fun Paragraph(paragraph: String) {
    // The 8dp top and 24dp bottom padding separate consecutive paragraphs.
    Text(
        text = paragraph,
        modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 24.dp),
        color = paragraphColor,
        fontSize = 15.getScaledSp(),
        fontFamily = FontFamily(Font(R.font.avenir_medium))
    )
}

@Composable
fun NfcUnderLineHeadingText(text: String) {
    // Same style as `Heading`, plus an underline and a 16dp gap below.
    Text(
        text = text,
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
        color = Color.Black,
        fontSize = 16.getScaledSp(),
        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
        lineHeight = 20.getScaledSp(),
        style = TextStyle(
            textDecoration = TextDecoration.Underline
        )
    )
}

@Composable
fun NfcUnderLineBlueText() {
    val list = listOf(
        stringResource(R.string.nfc_faq_samsung),
        stringResource(R.string.nfc_faq_google_pixel),
        stringResource(R.string.nfc_faq_sony),
        stringResource(R.string.nfc_faq_htc)
    )
    val annotatedText = buildAnnotatedString {
        list.forEach {
            // The bullet and the two tabs stay outside the underline, so only the entry text is
            // underlined.
            withStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.None,
                )
            ) {
                append("\u2022")
                append("\t\t")
            }
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(it)
                // The last entry gets a single line break only
                if (it != stringResource(id = R.string.nfc_faq_htc)) {
                    append("\n\n")
                } else {
                    append("\n")
                }
            }
        }
    }
    // The spans set no color, so `tileBlue` applies to the whole list. The line height equals the
    // 16sp font size.
    MaterialText(
        text = annotatedText,
        color = tileBlue,
        fontSize = 16.getScaledSp(),
        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
        lineHeight = 16.getScaledSp(),
    )
}

/**
 * Builds the same output as `AnnotatedStringCustom`, but it is not composable, so click handlers
 * or other non-UI code can call it.
 */
fun AnnotatedStringNoComposable(
    colorString: String,
    simpleString: String = "",
    strColor: Color = Color.Blue,
    simpleStringColor: Color = Color.Gray
): AnnotatedString = buildAnnotatedString {
    withStyle(style = SpanStyle(color = simpleStringColor)) {
        append(simpleString)
    }
    // The colored part is tagged with itself so click handlers can find it
    pushStringAnnotation(colorString, colorString)
    withStyle(style = SpanStyle(color = strColor)) {
        append(colorString)
    }
    pop()
}
