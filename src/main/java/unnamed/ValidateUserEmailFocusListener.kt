/*
 * Focus callback that raises the view model's email action flag and lowers the phone flag when the
 * field gains focus.
 */
package unnamed

import androidx.compose.ui.focus.FocusState
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel

internal class ValidateUserEmailFocusListener(private val viewModel: ValidateUserViewModel) :
    (FocusState) -> Unit {

    override fun invoke(p1: FocusState) {

        if (p1.hasFocus) {
            viewModel._actionEmail.postValue(true)
            viewModel._actionPhone.postValue(false)
        } else {
            // On blur only the email flag is cleared; the phone flag is left alone.
            viewModel._actionEmail.postValue(false)
        }

    }
}
