/*
 * Loads the primary card holder's app preferences through the use case and copies the sound,
 * vibrate and unlock-distance settings into the view model's observable state. An error response
 * only signals re-authorization for one code. Without a stored card holder id, no request is made.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.response.KSGetAppPreferenceResponse
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

internal suspend fun UserSettingsViewModel.fetchAppPreferences() {
    DallanexLogger.i(TAG, "PrimaryUserCardHolderId : ${KSAppPreference.getPrimaryUserCardHolderId()}")
    if (KSAppPreference.getPrimaryUserCardHolderId() != null) {
        commonUseCase.getUserSettingsPreferences(KSAppPreference.getPrimaryUserCardHolderId()!!,
            KSServiceCallback {
                // A null response is handled like an error response, and neither one changes the
                // preference values.
                if (it == null || it.getError() != null) {
                    // Error code 9009 asks the user to authorize again
                    if (it != null && it.getError() != null && it.getError()?.getCode() == 9009) {
                        checkAuthorizeUserLiveData.postValue(true)
                    }
                } else {
                    val appPrefData = it as KSGetAppPreferenceResponse
                    _sound.value = appPrefData.data!!.isSoundEnable
                    _vibrate.value = appPrefData.data!!.isVibrateEnable
                    positionSeekbar.value = appPrefData.data!!.unlockDoorDistance
                    _loading.postValue(false)
                }
                // This runs on both branches, so loading ends after any response, whether success
                // or error.
                _loading.postValue(false)
            })
    } else {
        DallanexLogger.i(TAG, " UserSetting Model getAppPreferences Primary Card holder null")
    }
}
