/*
 * Draws a lazy list item: a 16dp gap, then a button on the right side that tells the shared
 * VisitorViewModel to create an empty visitor when tapped. The class implements the composable
 * item-content function type, so an instance can be passed straight to a lazy list.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.CustomButtonBlackBackground
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class AddMoreVisitorsButtonItem(
    private val viewModel: VisitorViewModel
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.space_16dp)))

        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The button's CenterEnd alignment overrides the Box's TopStart default. The 0.6
            // fraction limits it to 60 percent of the Box's bounds, so it sits against the right
            // edge, inset by 16dp.
            CustomButtonBlackBackground(modifier = Modifier
                .fillMaxSize(.6f)
                .padding(
                    end = dimensionResource(id = R.dimen.space_16dp),
                )
                .align(Alignment.CenterEnd),
                value = " + ADD MORE VISITORS",
                blackColor = MaterialTheme.colors.primary,
            ) {
                viewModel.createEmptyVisitor()
            }
        }
    }
}
