/*
 * Forwards the PIN and its confirmation to the view model's savePin, together with a result
 * callback.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel


internal class SetPinSavePinHandler(
    private val viewModel: SetPinViewModel,
) : Function2<String, String, Unit> {
    override fun invoke(tempPin: String, confirmTempPin: String) {
        // A fresh handler binds this call's tempPin, which is sent only when the handler receives
        // true.
        viewModel.savePin(tempPin, confirmTempPin, SetPinContinueClickHandler(viewModel, tempPin))
    }
}
