/*
 * Handles phone input for one visitor card: accepted text goes to the field state and the view
 * model, and then the isPhoneValid flag is recomputed.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState
import com.dallanex.visitormanagement.ui.common.textfiledstate.isPhoneNumberValid
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

fun phoneNumberChange(
    it: String,
    phoneTextField: SnapshotStateList<PhoneNumberState>,
    index: Int,
    viewModel: VisitorViewModel,
    isPhoneValid: MutableState<Boolean>
) {
    // Text over 10 characters is not stored, and the previous value remains.
    if (it.length <= 10) {
        phoneTextField[index].text = it
        viewModel.vmMultiVisitorCards[index].mobileNumber = it
    }

    // isPhoneValid becomes true when the text is shorter than 10 characters or fails
    // isPhoneNumberValid, and false otherwise. The check uses the typed text even when it was too
    // long to store.
    if (it.length < 10 || !isPhoneNumberValid(it))
        isPhoneValid.value = true
    else
        isPhoneValid.value = false
}
