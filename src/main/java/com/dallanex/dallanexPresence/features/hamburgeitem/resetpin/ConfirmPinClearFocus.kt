/*
 * A tap handler that ignores where the tap landed and clears focus from whichever field holds it.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class ConfirmPinClearFocus(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
