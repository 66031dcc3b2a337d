package com.dallanex.visitormanagement.ui.visitor_home

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.AppTopBar

/**
 * Top bar composable for visitor list screen.
 *
 * @property context Context used for close action.
 * @property viewModel Source for update visibility state.
 * @property navigate Callback to clear edit route state.
 */
internal class TopBarContent(
    private val context: Context,
    private val viewModel: VisitorViewModel,
    private val navigate: (visitId: Int, gid: String) -> Unit
) : @Composable () -> Unit {
    /**
     * Renders app top bar with configured actions.
     */
    @Composable
    override fun invoke() {
        // New action objects are built on every recomposition. CloseScreenAction casts context to
        // Activity, so closing throws ClassCastException unless context is an Activity.
        AppTopBar(
            upPress = CloseScreenAction(context = context),
            heading = stringResource(id = R.string.title_app_bar_vm),
            isSaveButtonVisible = true,
            onSave = ResetUpdateAction(viewModel = viewModel, navigate = navigate)
        )
    }
}
