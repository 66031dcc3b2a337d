/*
 * Lays out the inside of a single-line text field, given the composable that draws the editable
 * text. The Row places an optional leading icon, then a box that takes the remaining width, then
 * an optional trailing icon. Inside the box, a styled hint is drawn first while the value is
 * empty, and the text field is drawn after it.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * All values are fixed when the instance is built, so a new instance is needed when value changes
 * for the hint to appear or disappear.
 */
class SearchTextFieldContent(
    private val modifier: Modifier,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val value: String,
    private val hint: String,
    private val fontSize: TextUnit) {
    /**
     * Being an `invoke` operator, an instance can be called like a composable function that takes
     * the inner text field.
     */
    @Composable operator fun invoke(innerTextField: @Composable () -> Unit) {

        // here is left icon and text field
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // leading icon is shown only when one is provided
            leadingIcon?.invoke()
            // weight(1f) gives this box all width left after the icons, which keep their own size.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {

                // hint is shown while the field is empty
                if (value?.isEmpty()!!) {
                    // The hint is emitted before innerTextField in the same Box, so the field's
                    // text draws over it, both anchored at TopStart.
                    Text(
                        text = hint!!,
                        style = MaterialTheme.typography.h6.copy(
                            color = MaterialTheme.colors.secondaryVariant,
                            fontSize = fontSize,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                innerTextField()
            }
            // here is trailing icon
            trailingIcon?.invoke()
        }
    }
}
