/*
 * Runs when a reader is picked. It records the item's index, passes the reader wrapped in
 * BioMetricInit to setBiometricStatus, and closes the start-over dialog. It then stores the
 * reader's description as the floor text and keeps the reader itself for PIN entry.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInit
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal class DoorTabComposeUIKtShowDoorNestedSelectLambda internal constructor(
    private val index: Int,
    private val viewModel: RemoteUnlockViewModel,
    private val reader: KSReader,
    private val rememberIndexDelegate: MutableState<Int>,
    private val startOverDialogDelegate: MutableState<Boolean>,
    private val floorTextDelegate: MutableState<String>,
    private val readerForPinDelegate: MutableState<KSReader>
) : Function0<Unit> {

    override operator fun invoke() {
        rememberIndexDelegate.value = index
        viewModel.setBiometricStatus(BioMetricInit(reader))
        startOverDialogDelegate.value = false
        // A null description is stored as an empty string, so floorTextDelegate never holds null.
        floorTextDelegate.value = reader.description.orEmpty()
        readerForPinDelegate.value = reader
    }

}
