/*
 * Copies a picked country's dial code, lowercased country code, phone length bounds and id into
 * the screen's Compose states, then clears the entered number. It serves wherever a
 * (CountriesList) -> Unit callback is expected.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList

import java.util.Locale

internal class ApplyCountrySelection(
    private val enterPhoneState: MutableState<String>,
    private val countryCodeState: MutableState<String>,
    private val defaultLangState: MutableState<String>,
    private val minPhoneNumberLengthState: MutableState<String>,
    private val maxPhoneNumberLengthState: MutableState<String>,
    private val countryIdState: MutableState<Int>,
) : (CountriesList) -> Unit {
    override fun invoke(countriesList: CountriesList) {
        // Each !! throws if its field is null, and any state set before that point stays changed.
        countryCodeState.value = countriesList.countryDialCode!!
        // Locale.ROOT keeps the result the same on every device locale, so "IN" always becomes
        // "in".
        defaultLangState.value = countriesList.countryCode!!
            .lowercase(Locale.ROOT)
        minPhoneNumberLengthState.value = countriesList.countryMobileMinLength!!
        maxPhoneNumberLengthState.value = countriesList.countryMobileMaxLength!!
        countryIdState.value = countriesList.countryId!!
        // A newly picked country clears the number entered so far.
        enterPhoneState.value = ""
    }
}
