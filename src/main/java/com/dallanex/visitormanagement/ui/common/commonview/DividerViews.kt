/*
 * Wraps Material dividers as composables with preset thickness and a default colour read from
 * MaterialTheme when composed; callers may override modifier and colour.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.dallanex.visitormanagement.R

@Composable
fun DarkThinCustomDivider(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.secondaryVariant ) {
    // Thickness comes from the space_half dimension resource rather than a hard-coded dp value.
    TabRowDefaults.Divider(
        modifier = modifier,
        thickness = dimensionResource(R.dimen.space_half),
        color = color
    )
}

@Composable
fun CustomDivider(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.surface) {
    TabRowDefaults.Divider(
        modifier = modifier,
        thickness = dimensionResource(R.dimen.space_2dp),
        color = color
    )
}

@Composable
fun CustomDividerThin(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.onSurface ) {
    // Arguments are positional: color fills Divider's second parameter, and thickness falls back
    // to Material's 1dp default.
    Divider(modifier, color)
}
