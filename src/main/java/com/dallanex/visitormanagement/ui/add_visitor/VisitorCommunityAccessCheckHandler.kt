/*
 * Stores each Boolean it receives in the view model's visitorCommunityAccessCheckState, replacing
 * the earlier value and reading nothing back.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

class VisitorCommunityAccessCheckHandler(val viewModel: VisitorViewModel) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.visitorCommunityAccessCheckState.value = it
    }

}
