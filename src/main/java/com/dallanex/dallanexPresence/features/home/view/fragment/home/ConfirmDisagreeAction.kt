/*
 * Confirms the user's disagreement. It hides the disagree popup, marks the activity as disabled
 * both in memory and in stored preferences, and turns off questionnaire opt-in access.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.util.setValue

import androidx.datastore.preferences.core.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ConfirmDisagreeAction(
    private val homeViewModel: HomeViewModel,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val scope: CoroutineScope,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        homeViewModel.showDisagreePopup.value = false
        homeActivityViewModel.disabledState.value = true
        // Persist the disabled state so it survives restarts
        scope.launch {
            // This write runs in the launched coroutine, so invoke returns before it finishes.
            // Until then, the in-memory flag is ahead of the stored value.
            context.setValue(booleanPreferencesKey("disabledState"), true)
        }
        // The check only skips a redundant write when access is already false.
        if (homeViewModel.isOptInQuestionnaireAccess.value) {
            homeViewModel.isOptInQuestionnaireAccess.value = false
        }
    }
}
