/*
 * Applies a picked country to the form's shared states: the dial code, the lowercased country code
 * as default language, the phone length limits and the id. It then empties the phone number, so
 * digits typed for the previous country are dropped.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList

class ValidateUserCountrySelected(private val phNumber: MutableState<String>, private val countryCodeState: MutableState<String>, private val defaultLangState: MutableState<String>, private val minPhoneNumberLengthState: MutableState<String>, private val maxPhoneNumberLengthState: MutableState<String>, private val countryIdState: MutableState<Int>): (CountriesList) -> Unit {
     override fun invoke(it: CountriesList) {
        // Each !! throws if the country lacks that field, leaving any states set before it already
        // changed.
        countryCodeState.value = it.countryDialCode!!
        defaultLangState.value = it.countryCode!!.lowercase()
        minPhoneNumberLengthState.value = it.countryMobileMinLength!!
        maxPhoneNumberLengthState.value = it.countryMobileMaxLength!!
        countryIdState.value = it.countryId!!
        phNumber.value = ""
    }
}
