/*
 * Wraps onNegativeClick as a function object; invoking it calls that callback.
 */
package com.dallanex.dallanexPresence.common.ui

class DialogBoxForCancelNegativeAction(
    private val onNegativeClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onNegativeClick()
    }
}
