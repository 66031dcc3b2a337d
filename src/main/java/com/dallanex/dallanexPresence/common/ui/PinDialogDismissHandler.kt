package com.dallanex.dallanexPresence.common.ui

/**
 * Adapts [onNegativeClick] to a callback taking an index, which is ignored.
 */
internal fun PinDialogDismissHandler(onNegativeClick: () -> Unit): (Int) -> Unit = {
    onNegativeClick()
}
