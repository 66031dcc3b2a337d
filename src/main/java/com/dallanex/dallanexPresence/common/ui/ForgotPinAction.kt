package com.dallanex.dallanexPresence.common.ui

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel


/**
 * A zero-argument callback that starts the forgot-PIN request on the view model.
 */
internal class ForgotPinAction(private val viewModel: HomeActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.forgotPinApi()
    }
}
