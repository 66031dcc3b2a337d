/*
 * Makes the same update as DeactivatedPopupDismisser: posts an empty text and false flag to the
 * deactivated-popup state.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel

import kotlin.Pair

internal class DeactivatedPopupHider(private val viewModel: GlimpseViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.showDeactivatedPopup.postValue(Pair("", false))
    }
}
