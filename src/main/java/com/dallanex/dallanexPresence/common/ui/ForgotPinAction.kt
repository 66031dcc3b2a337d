package com.dallanex.dallanexPresence.common.ui

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * A zero-argument callback that starts the forgot-PIN request on the view model.
 */
internal class ForgotPinAction(private val viewModel: HomeActivityViewModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.forgotPinApi()
    }
}
