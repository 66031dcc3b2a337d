package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.PreferencesKeys
import com.dallanex.dallanexPresence.util.setValue

/**
 * Saves the response time and the agreement choice under fixed preference keys, one write after
 * the other.
 */
suspend fun HomeViewModel.invokeApiDateCoroutine(currentDate: String, isAgree: Boolean){
    commonUseCase.appContext.setValue(PreferencesKeys.stringKey("QuestionnaireResponseTime"), currentDate)
    commonUseCase.appContext.setValue(PreferencesKeys.booleanKey("IsAgreed"), isAgree)
}
