/*
 * Tap handler that ignores the tap offset and asks the held auth PIN focus requester to take
 * focus.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset

private class RequestAuthPinFocusAction(
	private val authPinFocusRequester: FocusRequester,
) : Function1<Offset, Unit> {
	override fun invoke(it: Offset) {
		authPinFocusRequester.requestFocus()
	}
}
