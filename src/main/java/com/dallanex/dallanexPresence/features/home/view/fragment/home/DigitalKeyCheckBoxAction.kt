/*
 * Forwards checkbox changes to the home view model's setDigitalKeyCheckBox, passing the new
 * checked state on unchanged.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class DigitalKeyCheckBoxAction(
    private val homeViewModel: HomeViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        homeViewModel.setDigitalKeyCheckBox(checked)
    }
}
