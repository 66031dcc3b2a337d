package com.dallanex.dallanexPresence.features.home.view.fragment.home

import kotlinx.coroutines.delay

// Dismisses the snackbar two seconds after an NFC key was added.
suspend fun snackDismissDelay(isNfcAddedFlag: Boolean, onSnackDismiss: () -> Unit) {
    // A false flag returns at once, and cancellation during the delay skips dismissal.
    if (isNfcAddedFlag) {
        delay(2000L)
        onSnackDismiss()
    }
}
