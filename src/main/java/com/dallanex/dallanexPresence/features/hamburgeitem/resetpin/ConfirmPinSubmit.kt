package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel

/**
 * Sends both entries to savePin; the callback sends tempPin when they pass.
 */
class ConfirmPinSubmit(
    private val viewModel: ConfirmPinViewModel,
) : (String, String) -> Unit {
    override fun invoke(tempPin: String, confirmTempPin: String) {
        viewModel.savePin(tempPin, confirmTempPin, ConfirmPinSaveCallback(viewModel, tempPin))
    }
}
