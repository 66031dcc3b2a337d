/*
 * An icon button with a back arrow that leaves search mode in a single tap: it closes the dialog,
 * empties the search text and clears the search flag. All three state holders belong to the
 * caller, so anything reading them recomposes with the reset values.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CloseSearchButton(
    private var isOpenDialog: MutableState<Boolean>,
    private var searchValue: MutableState<String>,
    private var isSearch: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The icon has no content description, so screen readers announce no label for this
        // button.
        IconButton(
            onClick = {
                isOpenDialog.value = false
                searchValue.value = ""
                isSearch.value = false
            },
            content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
        )
    }
}
