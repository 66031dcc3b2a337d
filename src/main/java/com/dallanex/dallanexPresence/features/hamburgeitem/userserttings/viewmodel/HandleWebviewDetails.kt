/*
 * Fetches webview details and routes the result. A success persists the details, a failed response
 * may show the deactivated-account popup or request re-authorization, and the error variants are
 * only logged. Every branch posts noInternetLiveData, and only NetworkError posts true, so the
 * offline state is refreshed on each call.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch

internal suspend fun UserSettingsViewModel.handleWebviewDetails() {
    when (val response = commonUseCase.getWebviewDetails()) {
        is ResultWrapper.Success -> {
            noInternetLiveData.postValue(false)
            DallanexLogger.i(TAG, "GetWebviewDetailsResponse : Success")
            if (response.value.isSuccess) {
                uiScope.launch {
                    storeWebviewDetails(response)
                }
            } else if (!response.value.isSuccess) {
                DallanexLogger.i(TAG, "GetWebviewDetailsResponse : Error")
                // The popup is shown only on an exact match with this message text; any other
                // failure message falls through to the token check.
                if (response.value.message.isNotEmpty() && response.value.message == "Your account is no longer active, please contact your authorizer for more information.") {
                    showDeactivatedPopup.postValue(Pair(response.value.message, true))
                } else if (response.value.tokenStatus == TokenStatus.Invalid.name) {
                    checkAuthorizeUserLiveData.postValue(true)
                }
            }
        }

        is ResultWrapper.GenericError -> {
            noInternetLiveData.postValue(false)
            DallanexLogger.e(TAG, "GetWebviewDetailsResponse : Generic Error")
        }

        is ResultWrapper.NetworkError -> {
            noInternetLiveData.postValue(true)
            DallanexLogger.e(TAG, "GetWebviewDetailsResponse : Network Error")
        }
    }
}
