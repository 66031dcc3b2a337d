/*
 * Runs onDismiss first and then onPositiveClick, as one no-argument callback.
 */
package com.dallanex.dallanexPresence.common.ui

class DismissAndPositiveClick(
    private val onDismiss: () -> Unit,
    private val onPositiveClick: () -> Unit
) : () -> Unit
{
    override fun invoke() {
        onDismiss()
        onPositiveClick()
    }

}
