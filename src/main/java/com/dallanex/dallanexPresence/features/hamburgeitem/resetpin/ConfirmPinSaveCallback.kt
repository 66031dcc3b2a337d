package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel

/**
 * Sends tempPin to the server only when both entries pass savePin's checks.
 */
class ConfirmPinSaveCallback(
    private val viewModel: ConfirmPinViewModel,
    private val tempPin: String,
) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        if (success == true) {
            viewModel.setAppPinResponse(tempPin)
        }
    }
}
