/*
 * Handles the disagree action. It always hides the disagree popup, and only when questionnaire
 * opt-in access is on does it mark the activity disabled, save that flag under "disabledState" in
 * the background and turn opt-in off.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.util.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeFragmentDisagreeLambda(
    val homeViewModel: HomeViewModel,
    val homeActivityViewModel: HomeActivityViewModel,
    val scope: CoroutineScope,
    val context: Context
) : () -> Unit {
    override fun invoke() {
        homeViewModel.showDisagreePopup.value = false
        if (homeViewModel.isOptInQuestionnaireAccess.value) {
            homeActivityViewModel.disabledState.value = true
            // The in-memory flag is already set, so the UI can react at once, while the preference
            // write runs later in scope without blocking this call.
            scope.launch {
                context.setValue(
                    booleanPreferencesKey("disabledState"),
                    true
                )
            }
            homeViewModel.isOptInQuestionnaireAccess.value = false
        }
    }
}
