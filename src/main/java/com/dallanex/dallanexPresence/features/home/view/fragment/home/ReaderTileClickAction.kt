/*
 * A zero-argument click handler that passes the captured reader to onReaderTileClick only when
 * HomeViewModel allows it; otherwise the click does nothing.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel

internal class ReaderTileClickAction(private val homeViewModel: HomeViewModel,
                                    private val readerModel: KSBLEReaderModel?,
                                    private val onReaderTileClick: (KSBLEReaderModel) -> Unit) : () -> Unit {
    /**
     * A click is allowed when isAppTabBiometric accepts the mode, or when isHandsfreeMode accepts
     * it and checkZone accepts the zone. Because || and && short-circuit, the zone is read only in
     * the hands-free branch.
     */
    override fun invoke() {
        // forward the tile click only when the reader's mode (and zone, in hands-free mode) allows it
        if (homeViewModel.isAppTabBiometric(readerModel!!.readerModeOfOperation)
            || (homeViewModel.isHandsfreeMode(readerModel.readerModeOfOperation) && homeViewModel.checkZone(readerModel.readerZone))
        ) {
            onReaderTileClick.invoke(readerModel)
        }
    }
}
