/*
 * Closes a dialog by setting its shared open flag to false each time this no-argument callback
 * runs.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.compose.runtime.MutableState

internal class CloseDialogAction1(
    private val openDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        openDialog.value = false
    }
}
