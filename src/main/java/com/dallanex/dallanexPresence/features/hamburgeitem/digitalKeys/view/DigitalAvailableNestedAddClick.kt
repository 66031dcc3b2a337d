/*
 * Same effect as DigitalAvailableAddClick: invoking it sets the view model's addIconClicked value
 * to true.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel

class DigitalAvailableNestedAddClick(private val mViewModel:DigitalClassViewModel) :  () -> Unit {
    override fun invoke() {
        mViewModel.addIconClicked.value = true
    }
}
