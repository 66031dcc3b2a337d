/*
 * Composable top bar for the visitor form. Its back action pops the navigation back stack, and its
 * title reads edit when the view model's update flag is true and add otherwise.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.AppTopBar
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class TopBarContent(
    private val viewModel: VisitorViewModel,
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppTopBar(
            upPress = { navController.popBackStack() },
            heading = stringResource(if (!viewModel.isUpdate.value) R.string.title_add_visitor else R.string.title_edit_visitor),
        ) {}
    }
}
