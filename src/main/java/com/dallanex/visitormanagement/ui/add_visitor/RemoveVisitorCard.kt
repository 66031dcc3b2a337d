/*
 * Deletes one visitor card by removing the entry at the same index from the view model, the shared
 * DummyData list and each per-card field-state list, which keeps all the lists aligned by index.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.LastNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState
import com.dallanex.visitormanagement.ui.visitor_home.DummyData
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

fun removeVisitorCard(
    index: Int,
    viewModel: VisitorViewModel,
    firstNameTextField: SnapshotStateList<FirstNameValidState>,
    lastNameTextField: SnapshotStateList<LastNameValidState>,
    emailTextField: SnapshotStateList<EmailState>,
    phoneTextField: SnapshotStateList<PhoneNumberState>,
    expandedField: SnapshotStateList<Boolean>,
    cardHolderGuids: SnapshotStateList<String>
) {
    // Only emptiness is checked here, so the index must be in range or removeAt throws.
    if (viewModel.vmMultiVisitorCards.isNotEmpty())
        viewModel.vmMultiVisitorCards.removeAt(index)
    val data = DummyData

    // This list and the GUID list are the only ones bounds-checked against the index. The other
    // lists must be at least index + 1 long whenever they are non-empty.
    if (data.multiListData.isNotEmpty() && data.multiListData.size > index)
        data.multiListData.removeAt(index)
    if (firstNameTextField.isNotEmpty())
        firstNameTextField.removeAt(index)
    if (lastNameTextField.isNotEmpty())
        lastNameTextField.removeAt(index)
    if (emailTextField.isNotEmpty())
        emailTextField.removeAt(index)
    if (phoneTextField.isNotEmpty())
        phoneTextField.removeAt(index)
    if (expandedField.isNotEmpty())
        expandedField.removeAt(index)

    // Remove cardholder GUID if it exists
    if (viewModel.isUpdate.value && index < cardHolderGuids.size) {
        cardHolderGuids.removeAt(index)
    }
}
