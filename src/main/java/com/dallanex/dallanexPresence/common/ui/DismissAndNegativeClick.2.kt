package com.dallanex.dallanexPresence.common.ui

/**
 * Builds the handler without calling either action; both run on every invocation.
 */
private fun DismissAndNegativeClick(
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit
): () -> Unit =
    // closes the dialog, then runs the negative action
    {
        onDismiss()
        onNegativeClick()
    }
