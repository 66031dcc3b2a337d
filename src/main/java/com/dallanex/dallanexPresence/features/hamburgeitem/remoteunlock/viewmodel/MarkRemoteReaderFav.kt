/*
 * Asks the common use case to flag or unflag a remote reader as favourite and handles the reply in
 * a callback. On success it calls removeFavorite if the request was already marked favourite,
 * otherwise addFav, passing the reader id as an Int. On error it raises a LiveData flag for two
 * codes and logs.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSPreferenceSettingResponse
import com.dallanex.logger.utility.DallanexLogger

/**
 * MARK READER FAVORITE FUNCTION
 */
suspend fun RemoteUnlockViewModel.markRemoteReaderFavSuspend(addFavRequest: KSRemoteSettingsModel) {
    try {
        // Runs when the use case replies. It clears the loading flag before any branch, so success
        // and error both reset it.
        val callback = KSServiceCallback { response ->
            _loading.postValue(false)
            val preferenceSettingResponse = response as KSPreferenceSettingResponse
            if (preferenceSettingResponse.error == null) {
                DallanexLogger.i(TAG, "MarkRemoteReaderFavApiResponse : Success")
                if (addFavRequest.isFavorite) {
                    removeFavorite(addFavRequest.readerId!!.toInt())
                } else {
                    addFav(addFavRequest.readerId!!.toInt())
                }

            } else {
                // Code 9000 sets noInternetLiveData and code 9009 sets checkAuthorizeUserLiveData.
                // Any other code is only logged.
                if (preferenceSettingResponse.error?.code == 9000) {
                    noInternetLiveData.postValue(true)
                } else if (preferenceSettingResponse.error?.code == 9009) {
                    checkAuthorizeUserLiveData.postValue(true)
                }
                DallanexLogger.i(TAG, "MarkRemoteReaderFavApiResponse : Error")
            }
        }
        commonUseCase.markRemoteReaderFav(addFavRequest, callback)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
