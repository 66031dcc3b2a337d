/*
 * Wraps a no-argument done callback as a function object that simply forwards each call.
 */
package com.dallanex.visitormanagement.ui.common.commonview

private class BottomSheetDoneAction(
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDone()
    }
}
