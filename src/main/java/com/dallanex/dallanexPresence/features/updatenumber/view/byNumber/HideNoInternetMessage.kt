/*
 * Posts false to the view model's noInternetLiveData to hide the no-internet message. postValue
 * makes it callable from any thread.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

internal class HideNoInternetMessage(
    private val viewModel: UpdatePhoneNumberViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.noInternetLiveData.postValue(false)
    }
}
