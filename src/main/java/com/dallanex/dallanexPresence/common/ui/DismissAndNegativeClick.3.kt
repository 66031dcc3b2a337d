package com.dallanex.dallanexPresence.common.ui

/**
 * Runs onDismiss first, then onNegativeClick, the same order as the dialog's negative button.
 */
internal class DismissAndNegativeClick(private val onDismiss: () -> Unit, private val onNegativeClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onNegativeClick()
    }
}
