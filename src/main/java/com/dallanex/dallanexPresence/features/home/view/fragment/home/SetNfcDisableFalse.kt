/*
 * Sets the activity view model's isNfcDisable flag to false, the same reset OpenNfcSettings does,
 * without opening any settings screen.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

class SetNfcDisableFalse(private val homeActivityViewModel: HomeActivityViewModel): () -> Unit {
    override fun invoke() {
        homeActivityViewModel.isNfcDisable.value = false
    }
}
