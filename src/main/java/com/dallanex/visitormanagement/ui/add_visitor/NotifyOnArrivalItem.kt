/*
 * Renders the notify-on-arrival checkbox as a lazy list item inside a top-left-aligned column. The
 * box shows notifyOnArrivalCheckState read from the view model, and a NotifyOnArrivalChange built
 * on each composition writes every toggle back to that same field. The view model therefore holds
 * the only copy of the checked state.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.CheckedBox
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class NotifyOnArrivalItem(
    private val viewModel: VisitorViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Full width with 16dp on both sides, so the checkbox is inset from the list edges by the
        // same 16dp used elsewhere in these items.
        val modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Box size, label, checked state, change handler, label style
            CheckedBox(
                24.dp,
                stringResource(id = R.string.notify_on_arrival),
                viewModel.notifyOnArrivalCheckState.value,
                NotifyOnArrivalChange(viewModel),
                MaterialTheme.typography.h6
            )
        }
    }
}
