/*
 * Clears the loading state, saves whether an access profile is assigned as a boolean preference,
 * and only then reloads the initial subscription data.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.setValue

internal suspend fun HomeActivityViewModel.refreshAccessProfileFlag() {
    _loading.postValue(false)
    commonUseCase.appContext.setValue(booleanPreferencesKey("isAccessProfileGiven"), AppUtils.checkIfAPAssigned())
    getInitialSubscriptionData()
}
