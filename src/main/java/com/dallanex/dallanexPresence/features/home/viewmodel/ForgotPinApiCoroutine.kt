/*
 * Calls the forgot-PIN use case and turns its ResultWrapper into view-model state. On success it
 * moves navigation to the PIN reset screen. A failed answer either flags an invalid token for
 * reauthorization or, for one exact message, shows the deactivation popup. Only a network error
 * sets the no-internet flag.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.logger.utility.DallanexLogger
import kotlin.Pair

internal suspend fun HomeActivityViewModel.forgotPinApiCoroutine() {
    val apiResult = commonUseCase.forgotPin(forgotPinRequest())

    when (apiResult) {
        is ResultWrapper.Success -> {
            // Any answer from the server, successful or not, clears the no-internet flag.
            noInternetLiveData.postValue(false)
            val response = apiResult.value
            if (response.isSuccess) {
                isMyDallanexClicked.value = false
                navigationMutableState.value = " Reset PIN"

                DallanexLogger.i(TAG, "ForgotPinApiResponse : Success")
            } else {
                // The token check comes first, so an invalid token never opens the deactivation
                // popup.
                if (response.tokenStatus == TokenStatus.Invalid.name) {
                    checkAuthorizeUserLiveData.postValue(true)
                } else if (response.message.isNotEmpty()) {
                    // Only this exact text opens the popup; any other message is just logged as an
                    // error.
                    if (response.message.equals("Your account is no longer active, please contact your authorizer for more information.")) {
                        showDeactivatedPopup.postValue(
                            Pair(
                                response.message,
                                true
                            )
                        )
                    }
                }
                DallanexLogger.i(TAG, "ForgotPinApiResponse : Error")
            }

        }

        is ResultWrapper.GenericError -> {
            // A generic error also clears the no-internet flag, since it is not a connectivity
            // failure.
            noInternetLiveData.postValue(false)
            DallanexLogger.e(TAG, "ForgotPin Api Generic Error")
        }

        is ResultWrapper.NetworkError -> {
            noInternetLiveData.postValue(true)
            DallanexLogger.i("ForgotPin Api", "ForgotPin Api Network Error")
        }
    }
}
