/*
 * Submit callback for the entered PIN: raises the view model's loading flag, then asks the view
 * model to verify the PIN for this phone number.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import android.content.Context

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

class VerifyOtpAction(
    private val viewModel: UpdatePhoneNumberViewModel,
    private val context: Context,
    private val enterPin: MutableState<String>,
    private val enterPhone: MutableState<String>,
    private val countryCodeState: MutableState<String>,
    private val countryIdState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        viewModel._loading.postValue(true)
        // The PIN, country code and country id are read as values at click time, while the phone
        // number is passed as its state holder rather than its current value.
        viewModel.invokeApiVerifyOtp(
            context,
            enterPin.value,
            enterPhone,
            countryCodeState.value,
            countryIdState.value
        )
    }
}
