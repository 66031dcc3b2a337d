package com.dallanex.dallanexPresence.common.ui

/**
 * Closes the dialog, then runs the positive action. If onDismiss throws, the action never runs.
 */
internal class DismissAndPositiveClick(private val onDismiss: () -> Unit,private val onPositiveClick:() -> Unit): () -> Unit {
    override fun invoke(){
        onDismiss()
        onPositiveClick()
    }
}
