/*
 * Wraps a dismiss callback as a Function0 and forwards each call to it unchanged.
 */
package com.dallanex.dallanexPresence.common.ui

internal class NFCKeyAddedSuccessfullySnackbarAction(
    private val onDismissClick: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        onDismissClick()
    }
}
