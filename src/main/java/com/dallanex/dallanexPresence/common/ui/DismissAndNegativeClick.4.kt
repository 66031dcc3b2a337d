package com.dallanex.dallanexPresence.common.ui

/**
 * Closes the dialog, then runs the negative action. If onDismiss throws, the action never runs.
 */
internal class DismissAndNegativeClick(private val onDismiss: () -> Unit, private val onNegativeClick:() -> Unit): () -> Unit {
    override fun invoke(){
        onDismiss()
        onNegativeClick()
    }
}
