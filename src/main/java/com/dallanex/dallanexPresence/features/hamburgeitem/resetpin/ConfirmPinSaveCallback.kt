package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel

/**
 * Stores tempPin on the view model only when the save reports success.
 */
class ConfirmPinSaveCallback(
    private val viewModel: ConfirmPinViewModel,
    private val tempPin: String,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            viewModel.appPinResponse = tempPin
        }
    }
}
