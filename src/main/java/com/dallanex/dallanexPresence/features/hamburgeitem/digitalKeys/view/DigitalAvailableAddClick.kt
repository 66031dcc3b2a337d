/*
 * Click callback that only sets the view model's addIconClicked value to true and keeps no state
 * of its own.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel

class DigitalAvailableAddClick(private val mIssuerViewModel: DigitalClassViewModel) : () -> Unit {
    override fun invoke() {
        mIssuerViewModel.addIconClicked.value = true
    }


}
