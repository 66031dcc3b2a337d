/*
 * Resend callback that switches the view model's loading flag on and then calls its send-OTP API
 * with the arguments true and false.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel

internal class ResendOtpAction(private val viewModel: UpdateNumberuByTextViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.loading.postValue(true)
        viewModel.invokeApiSendOtp(true, false)
    }
}
