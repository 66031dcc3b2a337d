/*
 * Sends a remote unlock request through commonUseCase and handles the reply in a KSServiceCallback
 * that updates the view model's LiveData. On success it records the unlocked reader ID, publishes
 * the response and starts runResetStatusTimer. On an error it routes by error code or description
 * to the no-internet, re-authorisation or deactivated-account signals, or else publishes a
 * GenericError. Every error branch disables the lock icon.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteUnlock
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import com.dallanex.kastlesdk.services.api.model.response.KSRemoteUnlockResponse
import com.dallanex.logger.utility.DallanexLogger

internal suspend inline fun RemoteUnlockViewModel.doRemoteUnlockCoroutine(
    request: KSRemoteUnlock,
    reader: KSReader
) {
    val ksServiceCallback = KSServiceCallback {
        _loading.postValue(false)
        // A null reply matches neither branch, so only the loading flag is cleared.
        if (it != null && it.error == null) {
            noInternetLiveData.postValue(false)
            // The reader passed in must have a non-null readerId.
            unlockedReaderId.value = reader.readerId!!.toInt()
            ksRemoteUnlockLiveData.postValue(ResultWrapper.Success(it as KSRemoteUnlockResponse))
            DallanexLogger.i(TAG, "DoorUnlockedApiResponse : Success")
            _doRemoteUnlock.value = true
            runResetStatusTimer()
        } else if (it != null) {
            DallanexLogger.i(TAG, "DoorUnlockedApiResponse : Error")
            when {
                it.error.code == 9000 -> {
                    noInternetLiveData.postValue(true)
                }
                it.error?.code == 9009 -> {
                    checkAuthorizeUserLiveData.postValue(true)
                }

                !it.error.description.isNullOrEmpty() && it.error.description.equals("Your account is no longer active, please contact your authorizer for more information.") -> {
                    showDeactivatedPopup.postValue((it.error.description to true))
                }

                else -> {
                    ksRemoteUnlockLiveData.postValue(ResultWrapper.GenericError(it.error))
                    _doRemoteUnlock.value = false
                }
            }
            _enableLockIcon.value = false
        }
    }
    commonUseCase.doRemoteUnlock(request, ksServiceCallback)
}
