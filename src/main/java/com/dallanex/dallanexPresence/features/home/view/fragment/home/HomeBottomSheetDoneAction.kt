/*
 * Forwards each invocation straight to the onDone callback it was built with.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

internal class HomeBottomSheetDoneAction(
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDone()
    }
}
