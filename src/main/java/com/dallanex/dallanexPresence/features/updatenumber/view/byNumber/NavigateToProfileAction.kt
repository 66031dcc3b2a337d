/*
 * Click callback that sets the navigation label to " Profile ", then navigates along the action
 * from the phone-number update screen to the profile screen.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.dallanex.dallanexPresence.R

class NavigateToProfileAction(
    private val navigationState: MutableState<String>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navigationState.value = " Profile "
        navController.navigate(R.id.action_updatePhoneNumberFragment_to_profileFragment)
    }
}
