/*
 * Waits 20 ms, then closes the drawer with no other state change.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.compose.material.DrawerState
import kotlinx.coroutines.delay

internal suspend fun HomeActivityViewModel.subItemClick(
    scaffoldState: DrawerState
) {
    delay(20)
    scaffoldState.close()
}
