/*
 * Builds a no-argument click handler that asks for a key to be deleted by writing to shared view
 * model state.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.DigitalKeyModel
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel

internal class DigitalKeyDeleteAction(
    digitalClassViewModel: DigitalClassViewModel,
    deletKeyResponse: DigitalKeyModel
) : () -> Unit {

    private var viewModel: DigitalClassViewModel? = null
    private var response: DigitalKeyModel? = null

    init {
        viewModel = digitalClassViewModel
        response = deletKeyResponse
    }

    /**
     * Raises the view model's delete flag first, then stores the captured key model in its
     * digitalKeyModel state; both fields must be non-null.
     */
    override operator fun invoke() {
        viewModel!!.deleteIconClicked.value = true
        viewModel!!.digitalKeyModel.value = response!!
    }
}
