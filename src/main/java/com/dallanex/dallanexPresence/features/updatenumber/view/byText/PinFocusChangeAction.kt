/*
 * Mirrors the PIN field's focus into the view model: on each focus change it posts hasFocus to
 * _actionTempPin, true when focused and false otherwise.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.ui.focus.FocusState

import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel

/** Updates temporary PIN focus state. */
internal class PinFocusChangeAction(
    private val viewModel: UpdateNumberuByTextViewModel
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.hasFocus) {
            viewModel._actionTempPin.postValue(true)
        } else {
            viewModel._actionTempPin.postValue(false)
        }
    }
}
