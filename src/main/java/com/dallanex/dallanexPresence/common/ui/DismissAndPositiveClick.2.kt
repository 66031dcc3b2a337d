/*
 * Returns a callback that runs onDismiss, then onPositiveClick, in that order.
 */
package com.dallanex.dallanexPresence.common.ui

private fun DismissAndPositiveClick(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
): () -> Unit =
    {
        onDismiss()
        onPositiveClick()
    }
