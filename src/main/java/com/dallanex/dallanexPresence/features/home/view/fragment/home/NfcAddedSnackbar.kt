/*
 * Holds a dismiss callback and, when invoked during composition, shows the shared NFC-key-added
 * snackbar with that callback.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.Composable
import com.dallanex.dallanexPresence.common.ui.NFCKeyAddedSuccessfullySnackbar

class NfcAddedSnackbar(private val onSnackDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        NFCKeyAddedSuccessfullySnackbar(onSnackDismiss)
    }
}
