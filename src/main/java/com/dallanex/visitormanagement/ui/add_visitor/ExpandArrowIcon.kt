/*
 * Draws the expand/collapse arrow, choosing between two drawables from the current rotation value
 * and tinting it with the theme's secondary colour.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.painterResource
import com.dallanex.visitormanagement.R

@Composable
fun ExpandArrowIcon(
    arrowRotationDegree: State<Float>,
) {
    // Only an exact 0f selects ic_close_vm. Any other value, such as 0.5f or 180f, selects
    // ic_open.
    val icon = if (arrowRotationDegree.value == 0f) {
        painterResource(R.drawable.ic_close_vm)

    } else {
        painterResource(R.drawable.ic_open)
    }
    Icon(
        icon,
        contentDescription = "UserDeleteIcon",
        tint = MaterialTheme.colors.secondary
    )
}
