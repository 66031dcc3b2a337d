/*
 * Posts the same empty-string-and-false pair as HideDeactivatedPopupAction, which clears the
 * deactivated popup's visibility flag from a separate callback.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel

/** Clears the deactivated popup flag (alt callsite). */
internal class HideDeactivatedPopupAltAction(
    private val viewModel: UpdateNumberuByTextViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showDeactivatedPopup.postValue("" to false)
    }
}
