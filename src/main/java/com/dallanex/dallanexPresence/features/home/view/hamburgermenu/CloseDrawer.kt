/*
 * Suspends while the passed drawer state animates its drawer closed.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.material.DrawerState

internal suspend fun closeDrawer(scaffoldState: DrawerState) {
    scaffoldState.close()
}
