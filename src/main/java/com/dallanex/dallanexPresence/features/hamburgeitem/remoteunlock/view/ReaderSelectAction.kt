/*
 * Runs when a reader is picked: it stores the reader's list position, starts the biometric step
 * for it, adds it to recents, closes the dialog and shows its description as floor text.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInit
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

private class ReaderSelectAction
constructor(
    private val index: Int,
    private val viewModel: RemoteUnlockViewModel,
    private val reader: KSReader,
    private val rememberIndexState: MutableState<Int?>,
    private val openDialogState: MutableState<Boolean>,
    private val floorTextState: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        rememberIndexState.value = index
        viewModel.setBiometricStatus(BioMetricInit(reader))
        // A null reader id throws here, after the index and biometric status are already set.
        viewModel.addRecentItems(
            reader.readerId!!.toInt(),
        )
        openDialogState.value = false
        // A null description becomes empty text.
        floorTextState.value = reader.description.orEmpty()
    }
}
