/*
 * Saves only the Data payload of a successful webview details result, serialized to JSON with
 * Gson, under the webViewDetails string preference key; the success flag, message and token status
 * are not stored.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import androidx.datastore.preferences.core.*
import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.repository.network.api.response.model.GetWebviewDetailsResponse
import com.dallanex.dallanexPresence.util.setValue

internal suspend fun UserSettingsViewModel.storeWebviewDetails(webviewDetails: ResultWrapper.Success<GetWebviewDetailsResponse>) {
    commonUseCase.appContext.setValue(
        stringPreferencesKey("webViewDetails"),
        Gson().toJson(webviewDetails.value.Data)
    )
}
