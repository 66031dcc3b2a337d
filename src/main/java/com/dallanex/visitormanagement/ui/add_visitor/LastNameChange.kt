/*
 * Applies typed last-name text to one visitor card, writing the same firstCap() result to the
 * field state and to the view model's card at that index.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dallanex.visitormanagement.ui.common.textfiledstate.LastNameValidState
import com.dallanex.visitormanagement.ui.utility.firstCap
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

fun lastNameChange(
    it: String,
    lastNameTextField: SnapshotStateList<LastNameValidState>,
    index: Int,
    viewModel: VisitorViewModel
) {
    // Text over 40 characters is ignored, so both copies keep their previous value. The index must
    // exist in both lists.
    if (it.length <= 40) {
        lastNameTextField[index].text = it.firstCap()
        viewModel.vmMultiVisitorCards[index].lastName = it.firstCap()
    }
}
