/*
 * Opens the drawer by launching the suspending DrawerState.open in the given coroutine scope,
 * because the plain callback cannot suspend itself.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrawerHeaderOpenDrawerAction(
    private val scope: CoroutineScope,
    private val scaffoldState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { scaffoldState.open() }
    }
}
