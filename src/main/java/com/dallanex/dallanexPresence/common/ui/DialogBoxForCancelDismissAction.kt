/*
 * Wraps a dismiss callback as a function object; invoking it runs that callback.
 */
package com.dallanex.dallanexPresence.common.ui

class DialogBoxForCancelDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onDismiss()
    }
}
