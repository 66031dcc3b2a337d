package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState
import com.dallanex.visitormanagement.ui.common.textfiledstate.isEmailValid
import com.dallanex.visitormanagement.ui.visitor_home.DummyPojo
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

/**
 * The index must be valid in the local list and both view model lists, or indexing throws.
 */
internal class UpdateEmailField(
    private val emailTextField: SnapshotStateList<EmailState>,
    private val index: Int,
    private val viewModel: VisitorViewModel,
    private val emailValidState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(email: String) {
        // Every copy is trimmed, so the local and view model copies hold the same text
        // without surrounding spaces.
        emailTextField[index].text = email.trim()
        (viewModel.vmMultiVisitorCards[index] as DummyPojo).email = email.trim()
        (viewModel.emailTextField[index] as EmailState).text = email.trim()
        // True marks the email as invalid, judged on the trimmed text.
        emailValidState.value = !isEmailValid(email.trim())
    }
}
