/*
 * Hides the no-internet notice by posting false to noInternetLiveData. Using postValue lets it run
 * from any thread.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel

class ConfirmPinHideNoInternet(private val viewModel: ConfirmPinViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.noInternetLiveData.postValue(false)
    }
}
