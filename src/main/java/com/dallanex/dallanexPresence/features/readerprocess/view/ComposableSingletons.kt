/*
 * Keeps a composable lambda in a singleton object, so the same content is reused rather than
 * rebuilt on each use.
 */
package com.dallanex.dallanexPresence.features.readerprocess.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * lambda1 is a RowScope extension, so it fits a Row-based slot such as button content, with 5dp
 * padding on each side.
 */
object ComposableSingletons {
    // Label content of the "choose floors" button
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.label_choose_floors),
            modifier = Modifier.padding(5.dp),
        )
    }
}
