/*
 * Draws one recurrence menu entry inside a row as a column: a centred label in the theme's
 * secondary colour, a fixed gap below it, and a divider under every entry but the last. The
 * entry's own position and the full item list are needed only to decide whether it is the last
 * one.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import com.dallanex.visitormanagement.R

private class RecurrenceItemContent(
    private val label: String,
    private val index: Int,
    private val menuItems: List<String>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label's semantics are cleared with an empty block, so the text node itself
            // exposes nothing to accessibility services.
            CustomText(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clearAndSetSemantics {},
                text = label,
                style =
                    MaterialTheme.typography.subtitle2.copy(
                        color = MaterialTheme.colors.secondary,
                        textAlign = TextAlign.Center,
                    ),
            )
            // The gap comes from the space_16dp dimension resource, so its size follows that
            // resource.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space_16dp)))
            // With three items, indices 0 and 1 get a divider and index 2 does not.
            if (index != menuItems.size - 1) {
                CustomDivider()
            }
        }
    }
}
