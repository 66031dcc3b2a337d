/*
 * Resets navigation back to the home screen when invoked.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

/**
 * As a () -> Unit, an instance can be passed wherever a click lambda is expected. Each call zeroes
 * both indices, then sets HOME.
 */
internal class HomeNavigationAction(
    private val homeActivityViewModel: HomeActivityViewModel,
    private val previousDestination: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        previousDestination.value = 0
        homeActivityViewModel.bottomNavSelectedState.value = 0
        homeActivityViewModel.navigationMutableState.value = AppDestinations.HOME
    }
}
