/*
 * A no-argument callback that opens a dialog by setting the caller's shared open flag to true.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(
    private var isOpenDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isOpenDialog.value = true
    }

}
