/*
 * Wraps the shared access-approved snackbar composable with a fixed dismiss callback, so callers
 * invoke it with no arguments.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.Composable
import com.dallanex.dallanexPresence.common.ui.AccessApprovedSnackbar

class AccessApprovedSnackbarContent(private val onSnackDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        AccessApprovedSnackbar(onSnackDismiss)
    }
}
