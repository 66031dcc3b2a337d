/*
 * Mirrors the phone field's focus into the view model's _actionPhoneState, posting true when the
 * field gains focus and false when it loses focus.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.ui.focus.FocusState

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

internal class PhoneFocusChangeHandler(
    private val viewModel: UpdatePhoneNumberViewModel,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // hasFocus also counts focus held by a child of the field.
        if (focusState.hasFocus) {
            viewModel._actionPhoneState.postValue(true)
        } else {
            viewModel._actionPhoneState.postValue(false)
        }
    }
}
