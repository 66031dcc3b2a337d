/*
 * Draws a checkbox row whose visible mark is a drawable icon stacked over a Material Checkbox that
 * has every color set to transparent, followed by a gap and a label. The component holds no state:
 * the caller passes checkState, which picks the icon, and receives toggles through
 * checkStateChange. Only the hidden checkbox carries the spoken description, so the row is
 * announced once.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.theam.TRANSPARENT
import com.dallanex.visitormanagement.ui.utility.ScreenView
import com.dallanex.visitormanagement.ui.utility.accessibilityText

/**
 * iconSize sizes only the drawn icon, while the hidden checkbox is fixed at the 24dp dimension
 * resource, so the two can differ in size.
 */
@Composable
fun CheckedBox(
    iconSize:Dp,
    labelText: String,
    checkState: Boolean,
    checkStateChange: (Boolean) -> Unit,
    textStyle: TextStyle = MaterialTheme.typography.body2,
) {

    Row(
        modifier = Modifier.wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The drawable is chosen on each recomposition from checkState, so it changes only after
        // the caller passes a new value.
        val image = if (checkState)
            painterResource(id = R.drawable.ic_checkbox_checked)
        else painterResource(id = R.drawable.ic_checkbox)
        // The Box lets the checkbox and the icon occupy the same spot.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Transparent colors hide the Material drawing, but the checkbox still receives toggle
            // events and supplies the semantics.
            Checkbox(
                checked = checkState,
                onCheckedChange = checkStateChange,
                modifier = Modifier
                    .wrapContentWidth()
                    .background(MaterialTheme.colors.background)
                    .padding(dimensionResource(id = R.dimen.space_0dp))
                    .align(Alignment.CenterStart)
                    .size(dimensionResource(id = R.dimen.space_24dp))
                    .clickable {
                    }
                    .clearAndSetSemantics {
                    // The description combines the label and the current state, so a screen reader
                    // hears the state along with the label.
                    contentDescription = labelText.accessibilityText(
                        ScreenView.CHECKBOX, checkState
                    )
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = TRANSPARENT,
                    uncheckedColor = TRANSPARENT,
                    checkmarkColor = TRANSPARENT,
                    disabledColor = TRANSPARENT,
                    disabledIndeterminateColor = TRANSPARENT,
                ),
            )
            // The icon is declared after the checkbox, so it is drawn on top; its null description
            // keeps it from being announced.
            Icon(
                painter = image,
                tint = MaterialTheme.colors.secondary,
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterStart)
                    .size(iconSize))
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.space_4dp)))
        // Semantics are cleared here because the label is already in the checkbox description, and
        // textAlign is always forced to Start, whatever style is passed in.
        CustomText(
            modifier = Modifier
                .clearAndSetSemantics {}
                .widthIn(min = 35.dp),
            text = labelText,
            style = textStyle.copy(textAlign = TextAlign.Start)
        )
    }

}
