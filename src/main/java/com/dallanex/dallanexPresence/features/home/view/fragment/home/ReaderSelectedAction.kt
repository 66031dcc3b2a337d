/*
 * Callback for a reader being chosen that starts the home view model's reader process.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel

internal class ReaderSelectedAction(
    private val homeViewModel: HomeViewModel,
) : Function1<KSBLEReaderModel, Unit> {
    override fun invoke(reader: KSBLEReaderModel) {
        // The chosen reader is not used, so every reader triggers the same call.
        homeViewModel.layOutReaderProcessAction()
    }
}
