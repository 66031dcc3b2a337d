package com.dallanex.dallanexPresence.common.ui

import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel


/**
 * A zero-argument callback that starts the forgot-PIN request on the view model. Like the PIN
 * dialog's other buttons it replaces the biometric status, which would open the dialog again.
 */
internal class ForgotPinAction(private val viewModel: HomeActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setBiometricStatus(BioMerticEmptyCase(""))
        viewModel.forgotPinApi()
    }
}
