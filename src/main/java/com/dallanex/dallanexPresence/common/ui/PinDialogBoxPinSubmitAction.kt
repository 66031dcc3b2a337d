/*
 * Handles a submitted PIN by comparing it with the value from KSAppPreference.getPin(). A match
 * clears the error flag, starts a remote unlock for the reader and then dismisses. A mismatch only
 * sets the flag, leaving the dialog open.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

internal class PinDialogBoxPinSubmitAction(
    private val viewModel: RemoteUnlockViewModel,
    private val reader: KSReader,
    private val onDismiss: () -> Unit,
    private val isPinCorrectEnter: MutableState<Boolean>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        // Exact string comparison: with a stored "1234", the input "1234 " counts as a mismatch.
        // On a match the flag is cleared before unlocking and dismissing, so no stale error stays
        // in the shared state.
        if (KSAppPreference.getPin() == it) {
            isPinCorrectEnter.value = false
            viewModel.doRemoteUnlock(reader)
            onDismiss()
        } else {
            isPinCorrectEnter.value = true
        }
    }
}
