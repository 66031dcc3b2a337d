/*
 * Posts Pair("", false) to showDeactivatedPopup, the same dismissal DismissDeactivatedPopup
 * performs, so the popup is hidden and its message cleared.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel

internal class DismissDeactivatedPopupAlt(
    private val viewModel: UpdatePhoneNumberViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showDeactivatedPopup.postValue(Pair("", false))
    }
}
