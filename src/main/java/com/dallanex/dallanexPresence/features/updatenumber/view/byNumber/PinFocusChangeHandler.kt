/*
 * Mirrors the PIN field's focus into the view model: each focus change posts whether the field or
 * a child now has focus, and postValue delivers that value to observers later on the main thread.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.ui.focus.FocusState

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

class PinFocusChangeHandler(
    private val viewModel: UpdatePhoneNumberViewModel
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.hasFocus) {
            viewModel._actionPinState.postValue(true)
        } else {
            viewModel._actionPinState.postValue(false)
        }
    }
}
