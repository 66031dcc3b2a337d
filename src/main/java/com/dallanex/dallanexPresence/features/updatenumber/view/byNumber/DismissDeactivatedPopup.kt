/*
 * Hides the deactivated popup by posting an empty message with false to the view model. postValue
 * lets it be called from any thread.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

internal class DismissDeactivatedPopup(
    private val viewModel: UpdatePhoneNumberViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showDeactivatedPopup.postValue(Pair("", false))
    }
}
