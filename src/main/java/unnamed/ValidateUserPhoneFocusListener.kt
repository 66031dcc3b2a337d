/*
 * Mirror of the email focus listener: gaining focus raises the phone action flag and lowers the
 * email one.
 */
package unnamed

import androidx.compose.ui.focus.FocusState
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel

internal class ValidateUserPhoneFocusListener(private val viewModel: ValidateUserViewModel) :
    (FocusState) -> Unit {

    override fun invoke(p1: FocusState) {

        if (p1.hasFocus) {
            viewModel._actionPhone.postValue(true)
            viewModel._actionEmail.postValue(false)
        } else {
            // On blur only the phone flag is cleared, leaving the email flag as it was.
            viewModel._actionPhone.postValue(false)
        }

    }
}
