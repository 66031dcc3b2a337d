/*
 * Stores the questionnaire answer date and the agree flag in preferences. These are two separate
 * setValue calls under fixed keys.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.util.setValue

suspend fun HomeViewModel.invokeApiDateCoroutine(currentDate: String, isAgree: Boolean){
    commonUseCase.appContext.setValue(stringPreferencesKey("QuestionnaireResponseTime"), currentDate)
    commonUseCase.appContext.setValue(booleanPreferencesKey("IsAgreed"), isAgree)
}
