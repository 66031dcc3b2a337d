/*
 * After a 20 ms delay, routes a drawer item tap by its title to validation, the exit dialog or
 * navigation, then always closes the drawer.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.compose.material.DrawerState
import kotlinx.coroutines.delay

internal suspend fun HomeActivityViewModel.showItem(
    title: String,
    scaffoldState: DrawerState
) {
    delay(20)
    when (title) {
        "Visitors" -> {
            validateAuthorizedUser.value = false
            validateAuthorizedUser()
        }

        "Exit" -> {
            showBackButton.value = false
            // Toggles the dialog; a null value counts as hidden, so the first tap shows it.
            exitDialog.value = exitDialog.value != true
        }

        else -> {
            showBackButton.value = true
            navigationMutableState.value = title
        }
    }
    scaffoldState.close()
}
