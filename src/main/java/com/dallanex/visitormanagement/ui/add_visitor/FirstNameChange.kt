/*
 * Applies typed first-name text to one visitor card, writing the same firstCap() result to the
 * field state and to the view model's card at that index.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState
import com.dallanex.visitormanagement.ui.utility.firstCap
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

fun firstNameChange(
    it: String,
    firstNameTextField: SnapshotStateList<FirstNameValidState>,
    index: Int,
    viewModel: VisitorViewModel,
) {
    // Input longer than 40 characters is ignored, so both copies keep their previous text. The
    // index must be valid in both lists.
    if (it.length <= 40) {
        firstNameTextField[index].text = it.firstCap()
        viewModel.vmMultiVisitorCards[index].firstName = it.firstCap()
    }
}
