/*
 * Keeps two shared composable icon lambdas so callers can reuse the same instances: a rounded back
 * arrow labelled "Back" and a black-tinted rounded search icon labelled "Search".
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsTogiCodePickerDialogKt {
    internal var `lambda-1`: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.ArrowBack,
                contentDescription = "Back"
            )
        }

    /**
     * Unlike lambda-1, which uses Icon's default tint, this one fixes the tint to black.
     */
    internal var `lambda-2`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Search,
                contentDescription = "Search",
                tint = Color.Black
            )
        }
}
