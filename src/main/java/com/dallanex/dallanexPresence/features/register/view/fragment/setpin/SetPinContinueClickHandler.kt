/*
 * Result callback for a PIN save: it logs every call, even a false one, and only on true hands the
 * captured PIN to setAppPinResponse.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel
import com.dallanex.logger.utility.DallanexLogger


internal class SetPinContinueClickHandler(
    private val viewModel: SetPinViewModel,
    private val tempPin: String,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        DallanexLogger.i("SetPinComposeUI", "We click on Continue Button on Set PIN Screen and call the setAppPin api:")
        if (success) {
            viewModel.setAppPinResponse(tempPin)
        }
    }
}
