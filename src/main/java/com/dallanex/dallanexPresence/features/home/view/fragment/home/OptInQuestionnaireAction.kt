/*
 * Opts the user into the questionnaire by calling invokeApi with true and the current
 * questionnaire ID and version. If the app is in the disabled state, that state is also cleared in
 * both the DataStore preferences and in memory.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context

import androidx.compose.runtime.State
import androidx.datastore.preferences.core.*

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.util.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OptInQuestionnaireAction(private val homeViewModel: HomeViewModel, private val homeActivityViewModel: HomeActivityViewModel, private val scope:CoroutineScope, private val getQuestionnaireDetails: State<CovidQuestionnaireResponse?>, private val context: Context): () -> Unit {
    override fun invoke() {
        homeViewModel.invokeApi(true, getQuestionnaireDetails.value?.data?.questionnaireID, getQuestionnaireDetails.value?.data?.versionNumber)
        if (homeActivityViewModel.disabledState.value) {
            // The preference write suspends, so it runs in the given scope, and the in-memory flag
            // turns false only after the write returns.
            scope.launch {
                context.setValue(booleanPreferencesKey("disabledState"), false)
                homeActivityViewModel.disabledState.value = false
            }
            // This runs at once, without waiting for the launched coroutine.
            homeViewModel.isOptInQuestionnaireAccess.value = false
        }
    }
}
