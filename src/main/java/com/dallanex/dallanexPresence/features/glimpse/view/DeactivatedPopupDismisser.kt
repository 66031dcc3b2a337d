/*
 * When invoked with no arguments, posts an empty text and a false flag to the view model's
 * deactivated-popup state.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel

import kotlin.Pair

internal class DeactivatedPopupDismisser(private val viewModel: GlimpseViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.showDeactivatedPopup.postValue(Pair("", false))
    }
}
