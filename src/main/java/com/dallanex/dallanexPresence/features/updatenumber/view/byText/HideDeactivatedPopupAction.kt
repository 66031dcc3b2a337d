/*
 * Hides the deactivated popup by posting an empty string paired with false to
 * showDeactivatedPopup.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel

internal class HideDeactivatedPopupAction(
    private val viewModel: UpdateNumberuByTextViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showDeactivatedPopup.postValue("" to false)
    }
}
