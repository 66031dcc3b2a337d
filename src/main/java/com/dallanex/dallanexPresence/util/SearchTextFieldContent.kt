/*
 * Builds the decoration box for a search text field: a row with optional leading and trailing
 * icons around a stretched box. Inside that box a styled hint is layered under the editable text
 * whenever the value is empty. The caller passes the current value so the hint can appear and
 * disappear, and the text field supplies innerTextField when it calls invoke.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.dallanex.dallanexPresence.R
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily

internal class SearchTextFieldContent(
    private val modifier: Modifier,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val value: String,
    private val hint: String,
    private val fontSize: TextUnit,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null icon takes no space, so the box reaches the row's start edge.
            leadingIcon?.invoke()
            // The weight gives the box all width left over by the icons, and TopStart alignment
            // stacks the hint and the input at the same spot.
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                if (value.isEmpty()) {
                    // The hint keeps the ambient text style and overrides only color, size, font
                    // and alignment.
                    val textStyle = LocalTextStyle.current
                    val mergedStyle = textStyle.copy(
                        color = colorResource(id = R.color.Darkgray),
                        fontSize = fontSize,
                        fontFamily = avenairFontFamily,
                        textAlign = TextAlign.Center
                    )
                    // Hint shown beneath the field while nothing has been typed
                    Text(
                        text = hint,
                        style = mergedStyle,
                    )
                }
                // This is drawn after the hint so the typed text sits on top, and it is drawn even
                // when empty so the cursor still shows.
                innerTextField()
            }
            // A null trailing icon leaves the box reaching the row's end edge.
            trailingIcon?.invoke()
        }
    }

}
