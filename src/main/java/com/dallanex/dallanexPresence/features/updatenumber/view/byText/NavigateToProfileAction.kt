/*
 * Forward navigation to the profile screen: sets the shared navigation label first, then follows
 * the navigation action from the update-number-by-text fragment to the profile fragment.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.dallanex.dallanexPresence.R

internal class NavigateToProfileAction(
    private val navigationState: MutableState<String>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navigationState.value = " Profile "
        navController.navigate(R.id.action_updateNumberByTextFragment_to_profileFragment)
    }
}
