/*
 * Resets the view model's no-internet flag to false, as a no-argument callback.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel

/** Clears the no-internet LiveData. */
internal class ClearNoInternetAction(
    private val viewModel: UpdateNumberuByTextViewModel
) : () -> Unit {
    override fun invoke() {
        // postValue hands the value to the main thread later rather than setting it immediately.
        viewModel.noInternetLiveData.postValue(false)
    }
}
