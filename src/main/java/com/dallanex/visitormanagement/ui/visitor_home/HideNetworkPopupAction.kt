package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.MutableState

/**
 * Action invoked by network popup dismiss callbacks.
 *
 * @property showNetworkPopup Mutable state for popup visibility.
 */
internal class HideNetworkPopupAction(
    private val showNetworkPopup: MutableState<Boolean>
) : () -> Unit {
    /**
     * Hides the network popup.
     */
    override fun invoke() {
        // Only the flag is cleared, so every dismiss callback wired here closes the popup the same
        // way.
        showNetworkPopup.value = false
    }
}
