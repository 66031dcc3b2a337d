/*
 * Invoking this wrapper or calling dismiss runs the supplied dismiss callback.
 */
package com.dallanex.dallanexPresence.common.ui

private class SaveFloorSnackBarDismiss(
    val onDismissClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        dismiss()
    }

    fun dismiss() {
        onDismissClick()
    }
}
