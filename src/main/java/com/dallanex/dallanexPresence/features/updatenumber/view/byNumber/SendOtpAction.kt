/*
 * First-send callback: raises the loading flag, then requests an OTP for the phone state and
 * current country code, passing false where the resend action passes true.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

class SendOtpAction(
    private val viewModel: UpdatePhoneNumberViewModel,
    private val enterPhone: MutableState<String>,
    private val countryCodeState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        viewModel._loading.postValue(true)
        viewModel.invokeApiSendOtp(
            enterPhone,
            countryCodeState.value,
            false
        )
    }
}
