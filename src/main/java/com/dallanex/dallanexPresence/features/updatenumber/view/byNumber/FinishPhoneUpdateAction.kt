/*
 * Completes the phone-number update flow: picks the next navigation label, records verification in
 * preferences from a background coroutine, pops back to the profile screen and marks permissions
 * accepted.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.*
import androidx.navigation.NavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.util.setValue

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FinishPhoneUpdateAction(
    private val navigationState: MutableState<String>,
    private val navController: NavController,
    private val allPermissionAccepted: MutableState<Boolean>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Exact match, including the surrounding spaces; any other value, such as " Profile ",
        // falls through to HOME.
        if (navigationState.value == " Update Number ") {
            navigationState.value = " Profile "
        } else {
            navigationState.value = AppDestinations.HOME
        }
        // The preference write is launched without waiting, so the back-stack pop below runs
        // before the write finishes.
        GlobalScope.launch {
            setValue(context, booleanPreferencesKey("PhoneNumberVerified"), true)
        }
        navController.popBackStack(R.id.profileFragment, inclusive = false)
        allPermissionAccepted.value = true
    }
}
