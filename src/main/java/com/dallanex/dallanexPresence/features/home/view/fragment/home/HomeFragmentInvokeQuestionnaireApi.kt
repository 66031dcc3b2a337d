/*
 * Calls the view model's invokeApi with false, plus the questionnaire ID and version number from
 * the current questionnaire response state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.State
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse

internal class HomeFragmentInvokeQuestionnaireApi(
    private val homeViewModel: HomeViewModel,
    private val getQuestionnaireDetails: State<CovidQuestionnaireResponse?>
) : () -> Unit {
    override fun invoke() {
        // Each field is read through safe calls at invoke time, so a null response or null data
        // passes null for both values instead of throwing.
        homeViewModel.invokeApi(
            false,
            getQuestionnaireDetails.value?.data?.questionnaireID,
            getQuestionnaireDetails.value?.data?.versionNumber
        )
    }

}
