/*
 * Calls the home view model's invokeApi with false and with the questionnaire ID and version
 * number read from the current questionnaire state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.State

import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class InvokeQuestionnaireApi(private val homeViewModel: HomeViewModel, private val getQuestionnaireDetails: State<CovidQuestionnaireResponse?>): ()->Unit {
    override fun invoke() {
        // If the state or its data is null, both values are passed as null through the safe calls.
        homeViewModel.invokeApi(
            false,
            getQuestionnaireDetails.value?.data?.questionnaireID,
            getQuestionnaireDetails.value?.data?.versionNumber
        )
    }
}
