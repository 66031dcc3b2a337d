/*
 * Back handler that updates the shared navigation label, pops the back stack down to the profile
 * fragment, and then sets the permission flag to accepted.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations

internal class NavigateBackAction(
    private val navigationState: MutableState<String>,
    private val navController: NavController,
    private val allPermissionAccepted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Coming from the update-number flow returns to the profile tab; otherwise fall back to home
        if (navigationState.value == " Update Number ") {
            navigationState.value = " Profile "
        } else {
            navigationState.value = AppDestinations.HOME
        }
        // Passing false keeps the profile fragment itself on the stack and removes only the
        // destinations above it.
        navController.popBackStack(R.id.profileFragment, false)
        // This runs after the pop, so observers of the flag see it change once navigation has
        // already been requested.
        allPermissionAccepted.value = true
    }
}
