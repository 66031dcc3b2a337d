/*
 * Pops the navigation back stack once, returning to the previous destination.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.navigation.NavHostController

internal class BackNavigation(
    private val navController: NavHostController
): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
