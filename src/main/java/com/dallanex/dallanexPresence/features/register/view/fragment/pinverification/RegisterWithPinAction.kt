/*
 * Continue-button handler that logs the click, then passes both entered PINs on to the view
 * model's registration call.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel
import com.dallanex.logger.utility.DallanexLogger

private class RegisterWithPinAction(
	private val viewModel: PinVerificationViewModel,
) : Function2<String, String, Unit> {
	override fun invoke(tempPin: String, authPin: String) {
		DallanexLogger.i("PinVerificationComposeUI", "We click on Continue Button on PinVerification Screen and call registerUserWithPin api ")
		// Order matters: the temporary PIN goes first and the auth PIN second, matching the invoke
		// parameters.
		viewModel.registerWithPin(
			tempPin,
			authPin
		)
	}
}
