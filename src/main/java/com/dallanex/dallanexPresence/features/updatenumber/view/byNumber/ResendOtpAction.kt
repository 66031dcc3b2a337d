/*
 * Resend callback: raises the view model's loading flag, then requests an OTP for the phone state
 * and current country code, with the last argument set to true.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

class ResendOtpAction(
    private val viewModel: UpdatePhoneNumberViewModel,
    private val enterPhone: MutableState<String>,
    private val countryCodeState: MutableState<String>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel._loading.postValue(true)
        viewModel.invokeApiSendOtp(
            enterPhone,
            countryCodeState.value,
            true
        )
    }
}
