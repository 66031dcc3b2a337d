package com.dallanex.dallanexPresence.common.ui

class DismissAndPositiveClick(
    private val onDismiss: () -> Unit,
    private val onPositiveClick: () -> Unit
) : () -> Unit {
    /**
     * onDismiss runs first; if it throws, onPositiveClick never runs.
     */
    override fun invoke() {
        onDismiss()
        onPositiveClick()
    }
}
