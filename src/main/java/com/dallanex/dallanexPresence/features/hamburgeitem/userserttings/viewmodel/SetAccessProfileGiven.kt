/*
 * Stores whether an access profile is assigned, as reported by AppUtils.checkIfAPAssigned, under
 * the isAccessProfileGiven preference key.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.setValue

suspend fun UserSettingsViewModel.setAccessProfileGiven() {
    commonUseCase.appContext.setValue(booleanPreferencesKey("isAccessProfileGiven"),
        AppUtils.checkIfAPAssigned())
}
