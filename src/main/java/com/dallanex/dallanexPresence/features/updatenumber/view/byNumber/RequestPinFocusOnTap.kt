/*
 * On each tap, requests focus for the PIN field through its FocusRequester and ignores where the
 * tap landed.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset

internal class RequestPinFocusOnTap(
    private val pinFocusRequester: FocusRequester,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pinFocusRequester.requestFocus()
    }
}
