/*
 * Adapts a RemoteUnlockViewModel into a no-argument callback; each invocation calls
 * forgotPinResponse on that view model once.
 */
package com.dallanex.dallanexPresence.common.ui

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel

internal class PinDialogBoxForgotPinAction(
    private val viewModel: RemoteUnlockViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.forgotPinResponse()
    }
}
