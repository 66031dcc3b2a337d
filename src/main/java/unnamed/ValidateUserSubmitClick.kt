/*
 * Submit handler that forwards the form values and the context to the view model's onSubmitClick.
 * It reorders them so the checked flag comes before the country id, then writes an info log entry.
 */
package unnamed

import android.content.Context
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel
import com.dallanex.logger.utility.DallanexLogger

class ValidateUserSubmitClick(private val viewModel: ValidateUserViewModel, private val context: Context): (String, String, String, Int, Boolean) -> Unit {
     override fun invoke(email: String, countryCode: String, phNumber: String, countryId: Int, checked: Boolean) {
        viewModel.onSubmitClick(email, countryCode, phNumber, checked, countryId, context)
        DallanexLogger.i("ValidateUser", "We Click on Submit Button on Login Screen")
    }
}
