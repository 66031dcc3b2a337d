/*
 * No-argument callback that hides the network popup by setting the given flag to false.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState

internal class DismissNetworkPopup(
    private val showNetworkPopup: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        showNetworkPopup.value = false
    }
}
