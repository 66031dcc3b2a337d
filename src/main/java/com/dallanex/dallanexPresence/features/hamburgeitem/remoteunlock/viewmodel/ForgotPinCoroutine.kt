/*
 * Requests a forgotten-PIN action through commonUseCase using forgotPinRequest(), then maps the
 * ResultWrapper outcome onto LiveData. Every branch clears the loading flag that was set at the
 * start.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.logger.utility.DallanexLogger

internal suspend inline fun RemoteUnlockViewModel.forgotPinCoroutine() {
    _loading.postValue(true)

    when (val forgotPin = commonUseCase.forgotPin(forgotPinRequest())) {
        is ResultWrapper.Success -> {
            _loading.postValue(false)
            if (forgotPin.value.isSuccess) {
                _forgotPinSuccessResponse.postValue(true)
                DallanexLogger.i(TAG, "ForgetPinApiResponse : Success")
            } else {
                // On a failed reply, an Invalid token status asks the user to re-authorise.
                // Otherwise only the exact deactivated-account message shows the popup, and any
                // other message posts nothing beyond the log line.
                if (forgotPin.value.tokenStatus == TokenStatus.Invalid.name) {
                    checkAuthorizeUserLiveData.postValue(true)
                } else {
                    if (forgotPin.value.message.isNotEmpty() && forgotPin.value.message == "Your account is no longer active, please contact your authorizer for more information.") {
                        showDeactivatedPopup.postValue((forgotPin.value.message to true))
                    }
                }
                DallanexLogger.i(TAG, "ForgetPinApiResponse : Error")

            }
        }
        is ResultWrapper.GenericError -> {
            _loading.postValue(false)
            // A generic error clears the no-internet flag and passes the error to
            // forgotTempPinLiveData2, while a network error only sets that flag.
            noInternetLiveData.postValue(false)
            DallanexLogger.e(TAG, "ForgetPinApiResponse : Generic Error")
            forgotTempPinLiveData2.postValue(ResultWrapper.GenericError(forgotPin.error))
        }
        is ResultWrapper.NetworkError -> {
            _loading.postValue(false)
            noInternetLiveData.postValue(true)
            DallanexLogger.e(TAG, "ForgetPinApiResponse : Network Error")
        }
    }
}
