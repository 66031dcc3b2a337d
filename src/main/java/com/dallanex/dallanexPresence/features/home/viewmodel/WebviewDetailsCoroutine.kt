/*
 * Fetches web-view details and, on success, stores their Data as JSON in DataStore under the
 * webViewDetails key, then reads it back to log it. Failures are handled the same way as the
 * forgot-PIN call. An invalid token posts to checkAuthorizeUserLiveData, and the fixed
 * deactivation message opens the popup. Only a network error sets the no-internet flag.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch
import kotlin.Pair

internal suspend fun HomeActivityViewModel.webviewDetailsCoroutine() {
    val result =
        commonUseCase.getWebviewDetails()
    when (result) {
        is ResultWrapper.Success -> {
            noInternetLiveData.postValue(false)
            if (result.value.isSuccess) {
                DallanexLogger.i(TAG, "GetWebviewDetailsResponse : Success")
                val myWebViewDetails =
                    stringPreferencesKey("webViewDetails")
                // The save runs in its own coroutine on uiScope, so this function can return
                // before the write finishes, and a read of webViewDetails made right afterwards
                // may still see the old value.
                uiScope.launch {
                    setValue(
                        commonUseCase.appContext,
                        myWebViewDetails,
                        Gson().toJson(result.value.Data)
                    )
                    // This read runs after setValue in the same coroutine, so the log shows what
                    // the store returns once the save call is done.
                    val storedDetails = getValue(commonUseCase.appContext, myWebViewDetails)
                    DallanexLogger.i(
                        TAG,
                        "GetWebviewDetailsResponse : getWebviewDetails ==" + Gson().toJson(
                            storedDetails
                        )
                    )
                }
            } else if (!result.value.isSuccess) {
                DallanexLogger.i(TAG, "GetWebviewDetailsResponse : Error")
                // An invalid token takes precedence, and the message is checked only when the
                // token is not invalid.
                if (result.value.tokenStatus == TokenStatus.Invalid.name) {
                    checkAuthorizeUserLiveData.postValue(true)
                } else if (result.value.message.isNotEmpty()) {
                    if (result.value.message.equals("Your account is no longer active, please contact your authorizer for more information.")) {
                        showDeactivatedPopup.postValue(
                            Pair(
                                result.value.message,
                                true
                            )
                        )
                    }
                }
            }
        }

        is ResultWrapper.GenericError -> {
            // A generic error clears the no-internet flag, because only NetworkError means the
            // request could not get through.
            noInternetLiveData.postValue(false)
            DallanexLogger.e(TAG, "GetWebviewDetailsResponse : Generic Error")
        }

        is ResultWrapper.NetworkError -> {
            noInternetLiveData.postValue(true)
            DallanexLogger.e(TAG, "GetWebviewDetailsResponse : Network Error")
        }
    }
}
