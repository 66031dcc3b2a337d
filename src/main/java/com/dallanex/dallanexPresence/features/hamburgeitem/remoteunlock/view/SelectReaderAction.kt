/*
 * Applies a reader's selection as a no-argument callback. It records the row index and sets the
 * view model's biometric status from the reader. It then closes the dialog and shows the reader's
 * description as the floor text.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInit
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal class SelectReaderAction(
    private val index: Int,
    private val viewModel: RemoteUnlockViewModel,
    private val reader: KSReader,
    private val openDialog: MutableState<Boolean>,
    private val rememberIndexState: MutableState<Int>,
    private val floorTextState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        rememberIndexState.value = index
        viewModel.setBiometricStatus(BioMetricInit(reader))
        openDialog.value = false
        // orEmpty keeps the String state non-null when the reader has no description.
        floorTextState.value = reader.description.orEmpty()
    }
}
