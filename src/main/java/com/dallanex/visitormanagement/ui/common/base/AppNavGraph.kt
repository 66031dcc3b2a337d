/*
 * Wires Compose navigation between the visitor list and the add-visitor screen, and both screens
 * share one VisitorViewModel, the ScaffoldState and the Context. The list screen opens the add
 * screen by filling visitorId and visitGuid into the ADD_VISITOR pattern, and the add screen reads
 * them back from its back-stack entry.
 */
package com.dallanex.visitormanagement.ui.common.base

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.dallanex.visitormanagement.ui.add_visitor.AddVisitorScreen
import com.dallanex.visitormanagement.ui.utility.VisitorManagementLogs
import com.dallanex.visitormanagement.ui.visitor_home.BaseContainer
import com.dallanex.visitormanagement.ui.visitor_home.DummyData
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

@Composable
fun AppNavGraph(
    scaffoldState: ScaffoldState,
    controller: NavHostController = rememberNavController(),
    startDestination: String = AppDestinations.VISITOR_LIST,
    context: Context,
    visitorViewModel: VisitorViewModel
) {
    NavHost(navController = controller, startDestination = startDestination) {
        // The start destination also serves as the list screen's route, so with the default value
        // the list is registered as VISITOR_LIST.
        composable(startDestination) {
            VisitorManagementLogs.i(
                "",
                "Navigated screen -> ${AppDestinations.ADD_VISITOR}"
            )
            // The callback fills the route placeholders, and visitorId has to parse as an Int to
            // match the IntType argument declared below.
            BaseContainer(visitorViewModel, controller) { visitorId, visitGuid ->
                controller.navigate("add_visitor/$visitorId/$visitGuid")
            }
        }
        composable(
            route = AppDestinations.ADD_VISITOR,
            arguments = listOf(
                navArgument("visitorId") {
                    type = NavType.IntType
                },
                navArgument("visitGuid") {
                    type = NavType.StringType
                }
            )
        ) {backStackEntry ->
            VisitorManagementLogs.i(
                "",
                "Navigated screen -> ${AppDestinations.ADD_VISITOR}"
            )

            // DummyData.multiListData is cleared every time this destination's content composes,
            // before AddVisitorScreen runs.
            DummyData.multiListData.clear()
            AddVisitorScreen(
                backStackEntry,
                scaffoldState,
                controller,
                context,
                visitorViewModel
            )
        }
    }
}
