/*
 * Records a picked country by storing its numeric id as text in the remembered state and its code
 * as the view model's default phone code.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.runtime.MutableState
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

fun countryCodeSelected(
    viewModel: VisitorViewModel,
    countryCode: String,
    countryId: Int,
    countryIdRemember: MutableState<String>
) {
    countryIdRemember.value = countryId.toString()
    viewModel.phoneDefaultCountryCode.value = countryCode
}
