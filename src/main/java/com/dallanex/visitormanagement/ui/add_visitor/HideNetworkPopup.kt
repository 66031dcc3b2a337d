/*
 * No-argument callback with the same effect as DismissNetworkPopup: it sets the popup flag to
 * false.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState

internal class HideNetworkPopup(
    private val showNetworkPopup: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        showNetworkPopup.value = false
    }
}
