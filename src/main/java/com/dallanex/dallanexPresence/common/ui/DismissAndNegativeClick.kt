/*
 * Runs onDismiss first and then onNegativeClick, as one no-argument callback.
 */
package com.dallanex.dallanexPresence.common.ui

class DismissAndNegativeClick(
    private val onDismiss: () -> Unit,
    private val onNegativeClick: () -> Unit
) : () -> Unit
{
    override fun invoke() {
        onDismiss()
        onNegativeClick()
    }

}
