/*
 * Serializes the whole subscription list response to JSON with Gson and stores the string in
 * DataStore preferences under the instSubscriptionsDataList key.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import androidx.datastore.preferences.core.*
import com.google.gson.Gson
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.response.KSSubscriptionListResponse

internal suspend fun UserSettingsViewModel.storeSubscriptionList(it: KSSubscriptionListResponse) {
    commonUseCase.appContext.setValue(
        stringPreferencesKey("instSubscriptionsDataList"),
        Gson().toJson(it)
    )
}
