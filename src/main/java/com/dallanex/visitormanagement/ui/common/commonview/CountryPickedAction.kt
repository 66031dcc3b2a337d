/*
 * Handles a picked country: finds the list entry with the same dial code, stores its id, phone
 * code and country code in the shared states, then calls onCountryPicked.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.runtime.MutableState

import com.dallanex.visitormanagement.ui.common.commonview.ccd.CountryData
import com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker.CountriesList

internal class CountryPickedAction(
  private val countryList: List<CountriesList>,
  private val onCountryPicked: (String, Int) -> Unit,
  private val countryIdState: MutableState<Int>,
  private val countryCodeState: MutableState<String>,
  private val defaultLangState: MutableState<String>,
) : (CountryData) -> Unit {

  override fun invoke(countryData: CountryData) {
    // The first match wins on duplicate dial codes; no match throws here, and a null countryId
    // throws below.
    val selectedCountry =
      countryList.find { cData -> cData.countryDialCode == countryData.countryPhoneCode }!!
    countryIdState.value = selectedCountry.countryId!!
    countryCodeState.value = countryData.countryPhoneCode
    defaultLangState.value = countryData.countryCode
    onCountryPicked(countryCodeState.value, countryIdState.value)
  }
}
