/*
 * Shows the visitor screens inside a Scaffold, choosing between the navigation graph and a
 * no-internet screen from a remembered connectivity flag. That flag is read from NetworkHelper
 * once, on first composition, and kept in mutable state so later changes to it trigger
 * recomposition. The nav controller and scaffold state are created here and passed down, so every
 * destination shares them.
 */
package com.dallanex.visitormanagement.ui.common.base

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.dallanex.visitormanagement.ui.common.di.NetworkHelper
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

/**
 * Base screen for Visitor
 */
@Composable
fun VisitorBaseScreen(
    context: Context, visitorViewModel: VisitorViewModel
) {
    // Remembered, so navigation state survives recomposition; both branches get this same
    // controller.
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        scaffoldState = scaffoldState,
        content = { innerPadding ->
            val networkHelper = NetworkHelper(context)
            val isNetworkAvailable = remember { mutableStateOf(networkHelper.isNetworkConnected()) }
            if (isNetworkAvailable.value) Box(
                modifier = Modifier.padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Given the Scaffold's own state, destinations work with the scaffold already on
                // screen.
                AppNavGraph(
                    scaffoldState = scaffoldState,
                    controller = navController,
                    startDestination = "visitor_list",
                    context = context,
                    visitorViewModel = visitorViewModel
                )
            } else {
                // Gets the mutable flag itself, so setting its value to true swaps in the
                // navigation graph on the next recomposition.
                NoInternetScreen(
                    navController = navController,
                    isConnected = isNetworkAvailable,
                    networkHelper = networkHelper
                )
            }
        })
}
