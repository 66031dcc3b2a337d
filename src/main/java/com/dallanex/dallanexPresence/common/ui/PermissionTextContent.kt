/*
 * Lays out a permission explanation inside a column: a centred heading, then the body text. If the
 * body contains the fixed learn-more sentence, that sentence is removed from the body. The
 * sentence and the remaining body are then passed, with two colours, to
 * AnnotatedStringNoComposable. The result is shown as clickable text whose taps go through
 * LearnMoreClickHandler to moveToFragment. Otherwise the body is shown as plain centred text.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

@Composable
internal fun ColumnScope.PermissionTextContent(
    title: String,
    permissionText: String,
    moveToFragment: () -> Unit
) {
    // title
    Text(
        title, style = TextStyle(
            color = highEmphasis,
            fontSize = 16.scaledSp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.avenir_heavy))
        ),
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .align(Alignment.CenterHorizontally),
    )

    // This literal is also the annotation tag that LearnMoreClickHandler looks up. Both strings
    // must stay identical, or clicks will not reach moveToFragment.
    val resDiffSign = "Learn more about how this app uses your location data."
    if (permissionText.contains(resDiffSign)) {
        // content
        val annotatedLinkString = AnnotatedStringNoComposable(
            resDiffSign,
            permissionText.replace(resDiffSign, ""),
            tileBlue,
            highEmphasis87
        )
        // The remembered handler is rebuilt only when the annotated string or the callback
        // changes, instead of on every recomposition. This branch is not given the centre
        // alignment that the plain-text branch uses.
        ClickableText(
            text = annotatedLinkString,
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            style = TextStyle(
                color = highEmphasis87,
                fontSize = 14.scaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.avenir_medium))
            ),
            onClick = remember(annotatedLinkString, moveToFragment) {
                LearnMoreClickHandler(annotatedLinkString, moveToFragment)
            }
        )
    } else {
        // content
        Text(
            permissionText, style = TextStyle(
                color = highEmphasis87,
                fontSize = 14.scaledSp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.avenir_medium))
            ),
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                .align(Alignment.CenterHorizontally),
        )
    }
}
