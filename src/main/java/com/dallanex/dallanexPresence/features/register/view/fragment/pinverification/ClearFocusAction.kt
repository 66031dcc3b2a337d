/*
 * Tap handler that ignores the tapped position and removes focus from whatever currently holds it
 * through the given focus manager.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

private class ClearFocusAction(
	private val focusManager: FocusManager,
) : Function1<Offset, Unit> {
	override fun invoke(it: Offset) {
		focusManager.clearFocus()
	}
}
