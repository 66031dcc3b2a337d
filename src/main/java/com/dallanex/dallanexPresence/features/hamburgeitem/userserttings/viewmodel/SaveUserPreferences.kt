/*
 * Saves door distance, vibrate and sound settings: door distance is written to the local
 * preference store, and the settings model goes to commonUseCase only when a primary card holder
 * id exists. The callback clears _saveLoading in both outcomes and calls onSuccess only on an
 * error-free response.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import androidx.datastore.preferences.core.intPreferencesKey
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

suspend fun UserSettingsViewModel.saveUserPreferences(
    doorDistance: Int,
    vibrateEnable: Boolean,
    soundEnable: Boolean,
    onSuccess: () -> Unit
) {
    val settingsModel = createSaveUserSettingModel(
        doorDistance, vibrateEnable, soundEnable
    )
    //save the door distance in datastore
    commonUseCase.appContext.setValue(
        intPreferencesKey("doorDistance"),
        doorDistance
    )
    // Without a primary card holder id the remote save is skipped, so onSuccess never runs and
    // _saveLoading is not cleared here.
    KSAppPreference.getPrimaryUserCardHolderId()?.let {
        commonUseCase.saveUserSettingsPreferences(settingsModel) { response ->
            handleSaveResponse(response, onSuccess)
        }
    }
}
private fun UserSettingsViewModel.handleSaveResponse(response: KSServiceResponse?, onSuccess: () -> Unit) {
    // A null response counts as failure; its code is then null and matches no when branch.
    if(response==null || response.error!=null) {
        _saveLoading.postValue(false)
        DallanexLogger.i(TAG, "SavingUserSettingsPreferencesResponse : error code" + response?.error?.code)
        // these error codes trigger the authorize-user check
        when (response?.error?.code) {
            60134, 9002 -> {
                checkAuthorizeUserLiveData.postValue(true)
            }
        }
    }else{
        _saveLoading.postValue(false)
        DallanexLogger.i(TAG, "SavingUserSettingsPreferencesResponse : Success")
        onSuccess.invoke()
    }
}
